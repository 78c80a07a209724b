/*
 * Delivers a sub-channel error code together with its channel name to a room listener's
 * channel-error callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for sub channel error */
internal class SubChannelErrorEvent(private val channel: String, private val code: Int) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcChannelError(channel, code)
  }
}
