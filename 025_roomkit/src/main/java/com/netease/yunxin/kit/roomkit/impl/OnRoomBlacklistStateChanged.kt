/*
 * Passes the room blacklist flag to one listener after logging it. Like the lock notifier, it
 * takes the context first.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomBlacklistStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

internal class OnRoomBlacklistStateChanged(
    private val roomContext: RoomContextImpl,
    private val evt: RoomInfoChangeEvent
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // The cast requires a RoomBlacklistStateChange and throws for any other event type. The
        // new value is forwarded on every event, with no check against the old one.
        val isEnabled = (evt as RoomBlacklistStateChange).newValue
        roomContext.eventLog("onRoomBlacklistStateChanged", "isEnabled=$isEnabled")
        listener.onRoomBlacklistStateChanged(isEnabled)
    }
}
