/*
 * Holds one last-mile probe result, which may be null, and passes it unchanged to each callback
 * the notifier is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LastmileProbeResultNotifier(
    private val result: LastmileProbeResult?
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onLastmileProbeResult(result)
    }
}
