package com.netease.yunxin.kit.roomkit.api.model

/**
 * 房间探测结果
 */
data class NERoomRtcLastmileProbeResult(
  /**
   * 探测结果。@see [NERoomRtcLastmileProbeResultState]
   */
  val state: Short = 0,
  /**
   * 网络往返时延，单位：ms。
   */
  val rtt: Int = 0,
  /**
   * 上行网络质量报告，详见 [NERoomRtcLastmileProbeOneWayResult]
   */
  val uplinkReport: NERoomRtcLastmileProbeOneWayResult = NERoomRtcLastmileProbeOneWayResult(),
  /**
   * 下行网络质量报告，详见 [NERoomRtcLastmileProbeOneWayResult]
   */
  val downlinkReport: NERoomRtcLastmileProbeOneWayResult = NERoomRtcLastmileProbeOneWayResult()
)
