/*
 * Passes room events to the seat controller's event handling and keeps its failures from reaching
 * the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlinx.coroutines.CoroutineScope

internal class SeatEventHandler(
    private val scope: CoroutineScope,
    private val impl: SeatControllerImpl
) {

    suspend fun handle(event: RoomEvent) {
        // Any exception thrown while handling is logged, not rethrown, and handle then returns
        // normally.
        runCatching {
            impl.handleSeatEvents(event)
        }.onFailure { e ->
            RoomLog.e("SeatController", "Handle seat events exception", e)
        }
    }
}
