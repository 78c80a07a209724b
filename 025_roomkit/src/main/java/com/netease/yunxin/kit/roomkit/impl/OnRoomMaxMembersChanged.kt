/*
 * Reports a new member limit to one listener, but only when the old and new limits differ, and
 * logs the change first.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChange

/** Notifies a room listener that the room max members changed. */
internal class OnRoomMaxMembersChanged(
    private val evt: RoomInfoChangeEvent,
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        /** oldValue NewValue 相同不回调 */
        if ((evt as RoomMaxMembersChange).oldValue.toInt() != evt.newValue.toInt()) {
            // The check compares the toInt() forms of both values, while the listener receives
            // newValue unconverted.
            roomContext.eventLog("onRoomMaxMembersChanged", "maxMembers=${evt.newValue}")
            listener.onRoomMaxMembersChanged(evt.newValue)
        }
    }
}
