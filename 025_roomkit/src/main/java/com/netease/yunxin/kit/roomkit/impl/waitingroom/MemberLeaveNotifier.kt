/*
 * Function object that, when applied to a waiting-room listener, passes it the stored user uuid
 * and leave reason.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class MemberLeaveNotifier(private val userUuid: String, private val reason: Int) : (
    NEWaitingRoomListener
) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMemberLeave(userUuid, reason)
    }
}
