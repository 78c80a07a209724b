/*
 * Turns a cloud record change into a start or stop state for one listener. The operator uid is
 * read from the shared room data rather than from the event, once, when the change is raised, then
 * resolved to a member through uid2members before each listener is called.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomCloudRecordState
import com.netease.yunxin.kit.roomkit.impl.model.RoomCloudRecordChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** Notifies a room listener that the room cloud record state changed. */
internal class OnRoomCloudRecordStateChanged(
        private val evt: RoomInfoChangeEvent,
        private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
    // The stored operator clears when read, so every listener of this change gets this one read.
    private val operator = roomContext.roomData.cloudRecordStateOperator

    override fun invoke(listener: NERoomListener) {
        // TextUtils.isEmpty is true for null or a zero-length string, so only a non-empty newValue
        // means RECORDING_START; for example, "" maps to RECORDING_STOP.
        val state = (if (TextUtils.isEmpty((evt as RoomCloudRecordChange).newValue))
                NERoomCloudRecordState.RECORDING_STOP
        else NERoomCloudRecordState.RECORDING_START)
        roomContext.eventLog(
                "onRoomCloudRecordStateChanged", "state=$state, operateBy=$operator"
        )
        // A uid that has no entry in uid2members yields null, so the listener can receive a null
        // operator even though one was logged.
        listener.onRoomCloudRecordStateChanged(
                state, roomContext.roomData.uid2members[operator]
        )
    }
}
