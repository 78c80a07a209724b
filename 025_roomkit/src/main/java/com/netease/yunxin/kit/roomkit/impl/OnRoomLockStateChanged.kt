/*
 * Reports the room's lock flag to one listener on every event, logging it first. The constructor
 * takes the context before the event, the reverse of several sibling notifiers, so positional
 * calls must follow that order.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange

/** Notifies a room listener that the room lock state changed. */
internal class OnRoomLockStateChanged(
    private val roomContext: RoomContextImpl,
    private val evt: RoomInfoChangeEvent
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        roomContext.eventLog(
            "onRoomLockStateChanged",
            "isLocked=${(evt as RoomLockStateChange).isLock}"
        )
        // isLock is forwarded without comparing it to any earlier state.
        listener.onRoomLockStateChanged(evt.isLock)
    }
}
