/*
 * Stores a stream's id, time, and first rendered video frame width and height, and passes all four
 * in constructor order to the given NERtcCallbackEx when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class PlayStreamingFirstVideoFrameRenderAction(
    private val streamId: String,
    private val timeMs: Long,
    private val width: Int,
    private val height: Int
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onPlayStreamingFirstVideoFrameRender(
            streamId,
            timeMs,
            width,
            height
        )
    }
}
