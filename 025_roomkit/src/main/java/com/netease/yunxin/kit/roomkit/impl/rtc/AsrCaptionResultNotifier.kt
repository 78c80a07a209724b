/*
 * Holds one batch of speech caption results and forwards the array and its count unchanged to
 * every callback the notifier is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcAsrCaptionResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AsrCaptionResultNotifier(
    private val result: Array<NERtcAsrCaptionResult?>?,
    private val resultCount: Int
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onAsrCaptionResult(result, resultCount)
    }
}
