/*
 * Forwards a list of joined members to the room context's addMembers; the events dispatcher
 * factory is given it as its join handler.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/**
 * ## 成员加入处理
 * 将成员加入房间上下文
 */
internal class AddMembersHandler(private val context: RoomContextImpl) :
    (List<RoomMemberImpl>) -> Unit {

    override fun invoke(it: List<RoomMemberImpl>) {
        context.addMembers(it)
    }

}
