/*
 * Stateless mapping that turns each member of a member-list response, in order, into a
 * waiting-room member with the same uuid, name, icon, join time and status.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.repository.GetMemberListResponse

internal object MemberListMapper : Function1<GetMemberListResponse, List<WaitingRoomMemberImpl>> {
    override fun invoke(response: GetMemberListResponse): List<WaitingRoomMemberImpl> {
        return response.members.map {
            WaitingRoomMemberImpl(
                it.userUuid,
                it.userName,
                it.userIcon,
                it.joinTime,
                it.status
            )
        }
    }
}
