package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/** 统计信息回调监听器 */
interface NERoomRtcStatsListener {

  /**
   * 通话过程中状态回调
   *
   * @param stats 通话统计信息
   */
  fun onRtcStats(stats: NERoomRtcStats)

  /**
   * 本地音频统计信息回调
   *
   * @param stats 本地音频统计信息
   */
  fun onLocalAudioStats(stats: NERoomRtcAudioSendStats)

  /**
   * 远端音频统计信息回调
   *
   * @param statsArray 远端音频统计信息
   */
  fun onRemoteAudioStats(statsArray: Array<NERoomRtcAudioRecvStats>)

  /**
   * 本地视频统计信息回调
   *
   * @param stats 本地视频统计信息
   */
  fun onLocalVideoStats(stats: NERoomRtcVideoSendStats)

  /**
   * 远端视频统计信息回调
   *
   * @param statsArray 远端视频统计信息
   */
  fun onRemoteVideoStats(statsArray: Array<NERoomRtcVideoRecvStats>)

  /**
   * 网络质量回调
   *
   * @param statsArray 网络质量信息数组
   */
  fun onNetworkQuality(statsArray: Array<NERoomRtcNetworkQualityInfo>)
}
