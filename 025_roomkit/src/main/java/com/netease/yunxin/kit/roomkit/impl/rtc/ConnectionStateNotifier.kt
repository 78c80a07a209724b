/*
 * Holds a connection state and its reason, and delivers the pair in that order to each callback
 * the notifier is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class ConnectionStateNotifier(
    private val state: Int,
    private val reason: Int
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onConnectionStateChanged(state, reason)
    }
}
