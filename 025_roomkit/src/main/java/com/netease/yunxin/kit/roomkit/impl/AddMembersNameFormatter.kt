/*
 * Renders a room member as "(userUuid, name)"; as a (RoomMemberImpl) -> CharSequence it fits
 * joinToString's transform parameter.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

 // 成员名字格式
internal object AddMembersNameFormatter : (RoomMemberImpl) -> CharSequence {

    override fun invoke(member: RoomMemberImpl): CharSequence {
        return "(${member.userUuid}, ${member.name})"
    }

}
