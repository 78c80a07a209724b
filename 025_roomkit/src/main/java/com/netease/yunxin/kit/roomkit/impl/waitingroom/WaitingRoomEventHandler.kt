/*
 * Passes each room event to the waiting-room controller and catches any Throwable, so a failure
 * while handling one event is logged and never reaches the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope

internal class WaitingRoomEventHandler(
    private val scope: CoroutineScope,
    private val controller: WaitingRoomControllerImpl
) {
    suspend operator fun invoke(event: RoomEvent) {
        try {
            controller.handleWaitingRoomEvents(event)
        } catch (t: Throwable) {
            RoomLog.e("WaitingRoomController", "Handle waiting room events exception", t)
        }
    }
}
