/*
 * Reports a sub-channel disconnect to a room listener, passing the sub channel's name where the
 * main-channel disconnect event passes null.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for sub channel disconnect */
internal class SubChannelDisconnectEvent(private val channel: String, private val reason: Int) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcChannelDisconnect(channel, reason)
  }
}
