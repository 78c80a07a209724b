package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.provider.ConversationProvider

// ConversationRepo's members for cloud conversations (coexist generation); the object itself holds
// the V1 ones.

/** The conversation on screen (null: none): its messages arrive read. */
fun ConversationRepo.setCurrentConversation(conversationId: String?) =
    LocalConversationRepo.setCurrentConversation(conversationId)

/** Clears the unread counts of the conversations. */
fun ConversationRepo.clearUnreadCountByIds(conversationIds: List<String>, callback: FetchCallback<Void>?) =
    ConversationProvider.clearUnreadCountByIds(conversationIds, callback)
