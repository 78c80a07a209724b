/*
 * Passes a member-list response's operation number and total to the controller's member count,
 * using 0 when the operation number is null.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.repository.GetMemberListResponse

internal class MemberListUpdater(
    private val controller: WaitingRoomControllerImpl
) : Function1<GetMemberListResponse, Unit> {
    override fun invoke(response: GetMemberListResponse) {
        controller.updateRoomMemberCount(response.opNum ?: 0L, response.total)
    }
}
