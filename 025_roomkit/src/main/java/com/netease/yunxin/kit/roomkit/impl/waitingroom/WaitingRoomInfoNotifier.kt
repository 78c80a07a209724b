/*
 * Holds one waiting-room info snapshot and delivers that same snapshot to each listener it is
 * applied to through onWaitingRoomInfoUpdated.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class WaitingRoomInfoNotifier(
    private val info: WaitingRoomInfoImpl
) : Function1<NEWaitingRoomListener, Unit> {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onWaitingRoomInfoUpdated(info)
    }
}
