/*
 * Turns an audio-ban change into a listener callback that carries the ban flag, the extension data
 * and a member supplied at construction, and logs them first. The event must be a
 * RoomAudioBanStateChange, or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomAudioBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

internal class RoomAudioBanNotifier(
    private val evt: RoomInfoChangeEvent,
    private val impl: RoomContextImpl,
    private val roomAudioBanStateOperator: NERoomMember?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        with(evt as RoomAudioBanStateChange) {
            // Only an explicit true mute on the new value means banned. A null value gives false.
            val banned = newValue?.mute == true
            val notifyExt = source.roomAudioMute?.notifyExt
            impl.eventLog(
                "onRoomAudioBanStateChanged",
                "banned=$banned, notifyExt=$notifyExt, operateBy=$roomAudioBanStateOperator"
            )
            listener.onRoomAudioBanStateChanged(banned, notifyExt, roomAudioBanStateOperator)
        }
    }
}
