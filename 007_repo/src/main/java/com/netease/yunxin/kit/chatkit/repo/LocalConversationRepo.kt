package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider

/** Conversations kept on the device. */
object LocalConversationRepo {
    /** The conversation on screen (null: none): its messages arrive read, its unread count is cleared. */
    @JvmStatic
    fun setCurrentConversation(conversationId: String?) {
        val target = conversationId?.let { V2NIMConversationIdUtil.conversationTargetId(it) }
        if (target == null) {
            MessageProvider.clearChattingAccount()
            return
        }
        val type = V2NIMConversationIdUtil.conversationType(conversationId)
        MessageProvider.setChattingAccount(
            target,
            if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) SessionTypeEnum.Team else SessionTypeEnum.P2P
        )
    }
}
