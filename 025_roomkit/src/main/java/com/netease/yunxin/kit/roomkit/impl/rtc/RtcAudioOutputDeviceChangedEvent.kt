/*
 * Wraps a new audio output device as an event; invoking it with a room listener passes the stored
 * device to that listener's output-device callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice

/** Event for RTC audio output device changed */
internal class RtcAudioOutputDeviceChangedEvent(private val device: NEAudioOutputDevice) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcAudioOutputDeviceChanged(device)
  }
}
