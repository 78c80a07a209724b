/*
 * Logs the new multi-device setting and then delivers it to a listener, without comparing it to
 * the old value. The event must be a RoomMultiDeviceEnableChange, or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMultiDeviceEnableChange

internal class RoomMultiDeviceEnableNotifier(
    private val impl: RoomContextImpl,
    private val evt: RoomInfoChangeEvent
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        with(evt as RoomMultiDeviceEnableChange) {
            impl.eventLog("onRoomMultiDeviceEnableChanged", "isEnabled=$newValue")
            listener.onRoomMultiDeviceEnableChanged(newValue)
        }
    }
}
