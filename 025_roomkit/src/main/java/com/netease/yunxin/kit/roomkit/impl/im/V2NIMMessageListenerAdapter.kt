/*
 * Implements every V2NIMMessageListener callback as a no-op. A subclass overrides just the message
 * events it handles: incoming messages, read receipts, revokes, pins, quick comments, deletions,
 * history clears, sends and modifications.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.v2.message.V2NIMClearHistoryNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageDeletedNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePinNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickCommentNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRevokeNotification
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt

/**
 * Public, open and stateless, so it can be subclassed anywhere and an override needs no super
 * call.
 */
open class V2NIMMessageListenerAdapter : V2NIMMessageListener {
    /**
     * Message batches arrive as a nullable MutableList, so an override has to handle both null and
     * empty lists.
     */
    override fun onReceiveMessages(messages: MutableList<V2NIMMessage>?) {

    }

    /**
     * Peer-to-peer and team read receipts arrive through separate callbacks, so handling one kind
     * does not cover the other.
     */
    override fun onReceiveP2PMessageReadReceipts(readReceipts: MutableList<V2NIMP2PMessageReadReceipt>?) {

    }

    override fun onReceiveTeamMessageReadReceipts(readReceipts: MutableList<V2NIMTeamMessageReadReceipt>?) {

    }

    override fun onMessageRevokeNotifications(revokeNotifications: MutableList<V2NIMMessageRevokeNotification>?) {

    }

    override fun onMessagePinNotification(pinNotification: V2NIMMessagePinNotification?) {

    }

    override fun onMessageQuickCommentNotification(quickCommentNotification: V2NIMMessageQuickCommentNotification?) {

    }

    /**
     * Deletions of individual messages arrive here as a list, separately from the whole-history
     * clears reported by onClearHistoryNotifications below.
     */
    override fun onMessageDeletedNotifications(messageDeletedNotifications: MutableList<V2NIMMessageDeletedNotification>?) {

    }

    override fun onClearHistoryNotifications(clearHistoryNotifications: MutableList<V2NIMClearHistoryNotification>?) {

    }

    override fun onSendMessage(message: V2NIMMessage?) {
        
    }

    /**
     * The default ignores modified messages, so anything cached from onReceiveMessages keeps its
     * old content unless a subclass overrides this.
     */
    override fun onReceiveMessagesModified(messages: MutableList<V2NIMMessage>?) {
        
    }
}
