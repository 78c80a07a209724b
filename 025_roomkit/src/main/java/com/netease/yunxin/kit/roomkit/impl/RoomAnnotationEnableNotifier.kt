/*
 * Tells a listener whether annotation is now enabled and who changed it, after logging both
 * values. The event must be a RoomAnnotationStateChange, or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomAnnotationStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

internal class RoomAnnotationEnableNotifier(
    private val impl: RoomContextImpl,
    private val evt: RoomInfoChangeEvent
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        with(evt as RoomAnnotationStateChange) {
            impl.eventLog(
                "onRoomAnnotationEnableChanged",
                "isEnabled=$newValue, operator=$operator"
            )
            // The room context turns the operator's uuid into a member at the moment the listener
            // is notified.
            listener.onRoomAnnotationEnableChanged(newValue, impl.getMember(operator ?: ""))
        }
    }
}
