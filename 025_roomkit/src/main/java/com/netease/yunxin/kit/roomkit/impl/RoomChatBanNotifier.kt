/*
 * Turns a chat-ban change into a listener callback that carries the ban flag, the extension data
 * and the operating member, and logs the same three values first. The event must be a
 * RoomChatBanStateChange, or the cast throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

internal class RoomChatBanNotifier(
    private val evt: RoomInfoChangeEvent,
    private val impl: RoomContextImpl
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        with(evt as RoomChatBanStateChange) {
            // A null new value, or a mute that is not true, counts as not banned.
            val banned = newValue?.mute == true
            val notifyExt = source.roomChatMute?.notifyExt
            val operateBy = impl.getMember(source.roomChatMute?.operatorUserUuid ?: "")
            impl.eventLog(
                "onRoomChatBanStateChanged",
                "banned=$banned, notifyExt=$notifyExt, operateBy=$operateBy"
            )
            listener.onRoomChatBanStateChanged(banned, notifyExt, operateBy)
        }
    }
}
