/*
 * Maps one member's chatroom join or leave to the matching listener callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class ChatroomInOutNotifier(
    private val evt: MemberPropertyChangeEvent
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // The isJoined flag picks the callback; the single member is wrapped in a one-element list
        // because both callbacks take lists.
        if ((evt as ChatroomInOutStateChange).isJoined) {
            listener.onMemberJoinChatroom(listOf(evt.source))
        } else {
            listener.onMemberLeaveChatroom(listOf(evt.source))
        }
    }
}
