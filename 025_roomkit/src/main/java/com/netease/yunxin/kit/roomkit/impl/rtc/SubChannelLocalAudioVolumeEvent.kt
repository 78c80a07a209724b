/*
 * Forwards the local volume and voice-activity flag for a named sub channel to a room listener,
 * through the same callback the main channel uses with a null name.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for sub channel local audio volume indication */
internal class SubChannelLocalAudioVolumeEvent(private val channel: String, private val volume: Int, private val vadFlag: Boolean) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcLocalAudioVolumeIndication(channel, volume, vadFlag)
  }
}
