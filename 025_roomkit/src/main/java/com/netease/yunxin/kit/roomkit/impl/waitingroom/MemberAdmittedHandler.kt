/*
 * Reads the admitted member's uuid from the event, logs it through the controller, then hands it
 * to every registered listener.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberAdmittedEvent

internal class MemberAdmittedHandler(
    private val event: RoomEvent,
    private val controller: WaitingRoomControllerImpl
) {
    fun run() {
        // Throws ClassCastException unless the event is a WaitingRoomMemberAdmittedEvent.
        val admittedEvent = event as WaitingRoomMemberAdmittedEvent
        val userUuid = admittedEvent.detail.member.userUuid
        controller.eventLog("onMemberAdmitted", "userUuid=$userUuid")
        controller.listeners.notifyListeners(MemberAdmittedNotifier(userUuid))
    }
}
