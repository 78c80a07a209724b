/*
 * Function object that hands the same prebuilt manager list to each waiting-room listener it is
 * applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class ManagersUpdatedNotifier(private val list: List<WaitingRoomManagerImpl>) : (
    NEWaitingRoomListener
) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onManagersUpdated(list)
    }
}
