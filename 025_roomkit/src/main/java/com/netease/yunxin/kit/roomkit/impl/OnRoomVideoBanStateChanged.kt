/*
 * Forwards a room-wide video ban change to one listener. It reads the ban flag from the change
 * value, takes the notify extension from the event's room info, logs both with the operator, then
 * calls the listener. The operator is supplied by the caller.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomVideoBanStateChange

/** Notifies a room listener that the room video ban state changed. */
internal class OnRoomVideoBanStateChanged(
    private val evt: RoomInfoChangeEvent,
    private val roomContext: RoomContextImpl,
    private val roomVideoBanStateOperator: NERoomMember?
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // The cast requires a RoomVideoBanStateChange and throws for any other event type; banned
        // is true only when newValue and its mute are non-null and mute is true, so a null value
        // counts as not banned.
        val banned = (evt as RoomVideoBanStateChange).newValue?.mute == true
        val roomVideoMute = evt.source.roomVideoMute
        // notifyExt comes from the room snapshot, not from the change value, and is null when
        // roomVideoMute is null.
        val notifyExt = roomVideoMute?.notifyExt

        roomContext.eventLog(
            "onRoomVideoBanStateChanged",
            "banned=$banned, notifyExt=$notifyExt, operateBy=$roomVideoBanStateOperator"
        )
        listener.onRoomVideoBanStateChanged(banned, notifyExt, roomVideoBanStateOperator)
    }
}
