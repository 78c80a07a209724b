/*
 * Holds a caption state change with its code and message, and replays all three unchanged to each
 * callback it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AsrCaptionStateNotifier(
    private val asrState: Int,
    private val code: Int,
    private val message: String?
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onAsrCaptionStateChanged(asrState, code, message)
    }
}
