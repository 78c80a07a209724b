/*
 * Holds an already-filtered member list and, when invoked once per NERoomListener, reports those
 * members through onMemberJoinRoom; an empty list is still reported.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

// 加入房间通知
internal class AddMembersNotifier(private val filterMembers: List<RoomMemberImpl>) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // 通知增加内部成员
        listener.onMemberJoinRoom(filterMembers)
    }
}
