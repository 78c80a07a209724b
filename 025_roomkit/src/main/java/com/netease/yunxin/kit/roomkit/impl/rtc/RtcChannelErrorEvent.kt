/*
 * Reports a main-channel error code to a room listener with a null channel, unlike the sub-channel
 * error event, which names its channel.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for RTC channel error */
internal class RtcChannelErrorEvent(private val code: Int) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcChannelError(null, code)
  }
}
