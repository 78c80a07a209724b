/*
 * Holds the join result, channel id, elapsed time and uid, and replays all four in that order to
 * each callback it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class JoinChannelNotifier(
    private val result: Int,
    private val channelId: Long,
    private val elapsed: Long,
    private val uid: Long
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onJoinChannel(result, channelId, elapsed, uid)
    }
}
