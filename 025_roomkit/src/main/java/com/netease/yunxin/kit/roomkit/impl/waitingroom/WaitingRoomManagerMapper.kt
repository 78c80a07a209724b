/*
 * Stateless mapping from a list of waiting-room manager models to manager objects, copying uuid,
 * name, icon and role one for one in the same order.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

internal object WaitingRoomManagerMapper : Function1<List<WaitingRoomManager>, List<WaitingRoomManagerImpl>> {
    override fun invoke(list: List<WaitingRoomManager>): List<WaitingRoomManagerImpl> {
        return list.map {
            WaitingRoomManagerImpl(
                it.userUuid,
                it.userName,
                it.userIcon,
                it.role
            )
        }
    }
}
