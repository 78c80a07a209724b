/*
 * Captures a batch of departed members and delivers that same list to each listener it is invoked
 * with, through onMemberLeaveRoom.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class MemberLeaveNotifier(private val members: List<RoomMemberImpl>) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onMemberLeaveRoom(members)
    }
}
