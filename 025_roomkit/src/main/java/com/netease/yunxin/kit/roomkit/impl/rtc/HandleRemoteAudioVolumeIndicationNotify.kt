/*
 * Delivers a remote audio volume report, captured at construction as the channel name, per-member
 * volumes and total volume, to whichever NERoomListener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

internal class HandleRemoteAudioVolumeIndicationNotify(
  private val channel: String,
  private val memberVolumeInfoList: List<NEMemberVolumeInfo>,
  private val totalVolume: Int
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcRemoteAudioVolumeIndication(channel, memberVolumeInfoList, totalVolume)
  }
}
