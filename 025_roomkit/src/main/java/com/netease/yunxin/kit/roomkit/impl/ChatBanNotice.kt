/*
 * Hands a member's chat ban state, duration, extension and operator to a listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.ChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/**
 * Invoking this object with a listener reports the same captured event each time, so one instance
 * can be applied to any number of listeners.
 */
internal class ChatBanNotice(
    private val evt: MemberPropertyChangeEvent,
    private val duration: Long,
    private val notifyExt: String?,
    private val operator: RoomMemberImpl?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The cast requires evt to be a ChatBanStateChange, and any other event type throws
        // ClassCastException. banned is true only when newValue equals true, so false or null
        // reports not banned.
        listener.onMemberChatBanStateChanged(
            evt.source,
            (evt as ChatBanStateChange).newValue == true,
            duration,
            notifyExt,
            operator
        )
    }
}
