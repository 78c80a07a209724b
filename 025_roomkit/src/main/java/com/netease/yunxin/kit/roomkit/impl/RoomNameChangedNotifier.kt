/*
 * Logs a room rename and notifies a listener of it. The event must actually be a RoomNameChange,
 * or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange

internal class RoomNameChangedNotifier(
    private val evt: RoomInfoChangeEvent,
    private val impl: RoomContextImpl
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        with(evt as RoomNameChange) {
            // A rename from "A" to "A" produces no log entry and no callback.
            if (oldValue != newValue) {
                impl.eventLog("onRoomNameChanged", "roomName=$newValue")
                listener.onRoomNameChanged(newValue)
            }
        }
    }
}
