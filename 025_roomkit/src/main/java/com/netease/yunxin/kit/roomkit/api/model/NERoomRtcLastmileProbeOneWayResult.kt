package com.netease.yunxin.kit.roomkit.api.model

/**
 * 上行或下行质量报告
 */
data class NERoomRtcLastmileProbeOneWayResult(
  /**
   * 丢包率（0~100）。
   */
  val packetLossRate: Int = 0,
  /**
   * 网络抖动，单位：ms。
   */
  val jitter: Int = 0,
  /**
   * 当前的可用带宽预测，单位：kbps（千比特每秒）
   */
  val availableBandwidth: Int = 0
)
