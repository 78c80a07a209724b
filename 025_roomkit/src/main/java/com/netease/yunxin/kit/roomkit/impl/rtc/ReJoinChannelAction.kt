/*
 * Holds the result and channel id of a rejoin, and replays them as onReJoinChannel on whatever
 * NERtcCallbackEx it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class ReJoinChannelAction(
    private val result: Int,
    private val channelId: Long
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onReJoinChannel(
            result,
            channelId
        )
    }
}
