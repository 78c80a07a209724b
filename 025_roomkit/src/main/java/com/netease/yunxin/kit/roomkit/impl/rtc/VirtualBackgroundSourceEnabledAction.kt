/*
 * Records whether the virtual background source was enabled, along with the reason code, and
 * forwards both to a NERtcCallbackEx on each invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class VirtualBackgroundSourceEnabledAction(
    private val enabled: Boolean,
    private val reason: Int
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onVirtualBackgroundSourceEnabled(
            enabled,
            reason
        )
    }
}
