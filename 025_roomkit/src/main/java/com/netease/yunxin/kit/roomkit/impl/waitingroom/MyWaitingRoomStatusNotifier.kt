/*
 * Holds one local waiting-room state and passes its status and reason to each listener it is
 * applied to via onMyWaitingRoomStatusChanged.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class MyWaitingRoomStatusNotifier(
    private val state: MyWaitingRoomState
) : Function1<NEWaitingRoomListener, Unit> {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMyWaitingRoomStatusChanged(state.status, state.reason)
    }
}
