/*
 * Gives every NERoomRtcStatsListener callback an empty body, so an open subclass overrides only
 * the statistics it needs.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/** 实时音视频统计回调监听器适配器 */
open class NERoomRtcStatsListenerAdapter : NERoomRtcStatsListener {

  /**
   * Does nothing; overall call statistics are dropped unless a subclass overrides this.
   */
  override fun onRtcStats(stats: NERoomRtcStats) {}

  override fun onLocalAudioStats(stats: NERoomRtcAudioSendStats) {}

  override fun onRemoteAudioStats(statsArray: Array<NERoomRtcAudioRecvStats>) {}

  override fun onLocalVideoStats(stats: NERoomRtcVideoSendStats) {}

  override fun onRemoteVideoStats(statsArray: Array<NERoomRtcVideoRecvStats>) {}

  /**
   * Empty body, so network quality arrays of any length, empty included, are ignored by default.
   */
  override fun onNetworkQuality(statsArray: Array<NERoomRtcNetworkQualityInfo>) {}
}
