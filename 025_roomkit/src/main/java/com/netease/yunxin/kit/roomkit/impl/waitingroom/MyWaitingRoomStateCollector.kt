/*
 * Collects local waiting-room state changes, then logs each one and sends it to listeners; status
 * 3 also shuts the controller down with an end reason derived from the reason code.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import kotlinx.coroutines.flow.FlowCollector

internal class MyWaitingRoomStateCollector(
    private val controller: WaitingRoomControllerImpl
) : FlowCollector<MyWaitingRoomState> {

    override suspend fun emit(value: MyWaitingRoomState) {
        controller.eventLog(
            "onMyWaitingRoomStatusChanged",
            "status=${value.status}, reason=${value.reason}"
        )
        controller.listeners.notifyListeners(MyWaitingRoomStatusNotifier(value))
        if (value.status == 3) {
            val endReason = when (value.reason) {
                0, 4 -> NERoomEndReason.LEAVE_BY_SELF
                2 -> NERoomEndReason.KICK_BY_SELF
                3, 6 -> NERoomEndReason.KICK_OUT
                else -> null
            }
            if (endReason != null) {
                controller.shutdown(endReason)
            }
        }
    }
}
