/*
 * Function object that forwards a stored user uuid to each waiting-room listener's member-admitted
 * callback.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class MemberAdmittedNotifier(private val userUuid: String) : (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMemberAdmitted(userUuid)
    }
}
