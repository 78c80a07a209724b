package com.netease.yunxin.kit.conversationkit.model

import com.netease.nimlib.sdk.msg.model.RecentContact

/** A recent conversation of the conversation kit's list (same content as the chat kit's). */
class ConversationInfo(recentContact: RecentContact) :
    com.netease.yunxin.kit.chatkit.model.ConversationInfo(recentContact)
