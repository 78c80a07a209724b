/*
 * Delivers a renewed remaining-time value to a listener. The event must be a
 * RoomRemainingSecondsRenew, or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenew

internal class RemainingSecondsRenewedNotifier(
    private val impl: RoomContextImpl,
    private val evt: RoomInfoChangeEvent
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The logged figure is the context's current remainingSeconds, not the value carried by
        // the event.
        impl.eventLog(
            "onRoomRemainingSecondsRenewed",
            "remainingSeconds=${impl.remainingSeconds}"
        )
        listener.onRoomRemainingSecondsRenewed((evt as RoomRemainingSecondsRenew).newValue)
    }
}
