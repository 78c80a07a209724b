/*
 * Holds a stream id and the time of its first played audio frame, and forwards both unchanged to
 * the NERtcCallbackEx it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class PlayStreamingFirstAudioFramePlayedAction(
    private val streamId: String,
    private val timeMs: Long
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onPlayStreamingFirstAudioFramePlayed(
            streamId,
            timeMs
        )
    }
}
