/*
 * Gives every V2NIMConversationListener callback an empty body. A subclass then overrides only the
 * conversation events it needs and silently drops the rest: sync progress, creations, deletions,
 * changes, unread counts and read-time updates.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter

/**
 * Unlike the internal login adapter, this class is public and open, so it can be subclassed
 * outside this module. It keeps no state.
 */
open class V2ConversationListenerAdapter : V2NIMConversationListener {
    override fun onSyncStarted() {
    }

    override fun onSyncFinished() {
    }

    override fun onSyncFailed(error: V2NIMError?) {
    }

    override fun onConversationCreated(conversation: V2NIMConversation?) {
    }

    override fun onConversationDeleted(conversationIds: List<String?>?) {
    }

    override fun onConversationChanged(conversationList: MutableList<V2NIMConversation>?) {
    }

    override fun onTotalUnreadCountChanged(unreadCount: Int) {
    }

    override fun onUnreadCountChangedByFilter(filter: V2NIMConversationFilter?, unreadCount: Int) {
    }

    override fun onConversationReadTimeUpdated(conversationId: String?, readTime: Long) {
    }
}
