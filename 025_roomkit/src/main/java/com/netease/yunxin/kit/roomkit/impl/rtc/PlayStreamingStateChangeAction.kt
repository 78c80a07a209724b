/*
 * Captures a streaming state change as a stream id with state and reason codes, and forwards the
 * three values untranslated to the given NERtcCallbackEx when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class PlayStreamingStateChangeAction(
    private val streamId: String,
    private val state: Int,
    private val reason: Int
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onPlayStreamingStateChange(
            streamId,
            state,
            reason
        )
    }
}
