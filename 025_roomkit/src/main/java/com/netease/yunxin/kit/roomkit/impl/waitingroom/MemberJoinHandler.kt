/*
 * Turns a member-join room event into a waiting-room member with status fixed at 1, logs it and
 * notifies every listener with the reason given at construction.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

internal class MemberJoinHandler(
    private val event: RoomEvent,
    private val controller: WaitingRoomControllerImpl,
    private val reason: Int
) {
    fun run() {
        // The cast throws ClassCastException for any other event type, so callers must pass only a
        // MemberJoinWaitingRoomEvent.
        val detail = (event as MemberJoinWaitingRoomEvent).detail
        val member = WaitingRoomMemberImpl(
            detail.member.userUuid,
            detail.member.userName,
            detail.member.userIcon,
            detail.member.joinTime,
            1
        )
        controller.eventLog("onMemberJoin", "member=$member, reason=$reason")
        controller.listeners.notifyListeners(MemberJoinNotifier(member, reason))
    }
}
