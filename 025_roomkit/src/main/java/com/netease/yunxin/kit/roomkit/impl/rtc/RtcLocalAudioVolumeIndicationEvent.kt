/*
 * Forwards the local volume and voice-activity flag to a room listener with a null channel, which
 * is how this package reports the main channel rather than a named sub channel.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for RTC local audio volume indication */
internal class RtcLocalAudioVolumeIndicationEvent(private val volume: Int, private val vadFlag: Boolean) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcLocalAudioVolumeIndication(null, volume, vadFlag)
  }
}
