/*
 * Passes the outcome of enabling a virtual background source, an enabled flag plus a reason code,
 * to a room listener when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for virtual background source enabled */
internal class VirtualBackgroundSourceEnabledEvent(private val enabled: Boolean, private val reason: Int) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
  }
}
