/*
 * Captures a disconnect reason once so the same value can be delivered to any number of callbacks.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class DisconnectNotifier(
    private val reason: Int
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onDisconnect(reason)
    }
}
