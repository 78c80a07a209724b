/*
 * Passes a changed room extension to one listener and logs it first, skipping events whose old and
 * new values are equal.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** Notifies a room listener that the room ext changed. */
internal class OnRoomExtChanged(
    private val evt: RoomInfoChangeEvent,
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // != uses equals, so two nulls or two equal strings produce no callback.
        if ((evt as RoomExtChange).oldValue != evt.newValue) {
            roomContext.eventLog("onRoomExtChanged", "roomExt=${evt.newValue}")
            listener.onRoomExtChanged(evt.newValue)
        }
    }
}
