/*
 * Forwards a list of departed members to the room context's removeMembers; the events dispatcher
 * factory is given it as its removal handler.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/**
 * ## 成员离开处理
 *
 * 将成员从房间上下文移除
 */
internal class RemoveMembersHandler(private val context: RoomContextImpl) :
    (List<RoomMemberImpl>) -> Unit {

    override fun invoke(it: List<RoomMemberImpl>) {
        context.removeMembers(it)
    }

}
