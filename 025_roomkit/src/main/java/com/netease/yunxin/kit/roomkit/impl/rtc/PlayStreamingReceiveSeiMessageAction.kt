/*
 * Keeps a stream id and the SEI message text received on it, and delivers both unchanged to the
 * supplied NERtcCallbackEx on each invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class PlayStreamingReceiveSeiMessageAction(
    private val streamId: String,
    private val message: String
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onPlayStreamingReceiveSeiMessage(
            streamId,
            message
        )
    }
}
