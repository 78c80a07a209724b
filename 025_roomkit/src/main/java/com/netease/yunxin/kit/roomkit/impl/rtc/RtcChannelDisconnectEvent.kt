/*
 * Delivers a main-channel disconnect reason to a room listener, passing null as the channel,
 * whereas the sub-channel disconnect event passes a channel name.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for RTC channel disconnect */
internal class RtcChannelDisconnectEvent(private val reason: Int) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcChannelDisconnect(null, reason)
  }
}
