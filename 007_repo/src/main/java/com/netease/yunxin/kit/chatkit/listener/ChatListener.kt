/*
 * Declares the message events the chat repo can report, each with an empty default body, so an
 * implementer overrides only the ones it needs. New and updated messages arrive wrapped as
 * IMMessageInfo, while attachment progress, sent and modified messages come as raw V2NIMMessage.
 */
package com.netease.yunxin.kit.chatkit.listener

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMClearHistoryNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageDeletedNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessagePinNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageQuickCommentNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMP2PMessageReadReceipt
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMTeamMessageReadReceipt
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.observer.MessageRevokeNotification
import com.netease.yunxin.kit.chatkit.observer.MessageUpdateType

/** Hears the chat repo's message events; every callback has an empty default. */
interface ChatListener {
    fun onReceiveMessages(messages: List<IMMessageInfo>) {}

    /**
     * type tells which kind of update the listed messages went through.
     */
    fun onMessagesUpdate(messages: List<IMMessageInfo>, type: MessageUpdateType) {}

    fun onReceiveP2PMessageReadReceipts(readReceipts: List<V2NIMP2PMessageReadReceipt>) {}

    fun onReceiveTeamMessageReadReceipts(readReceipts: List<V2NIMTeamMessageReadReceipt>) {}

    fun onMessageAttachmentDownloadProgress(message: V2NIMMessage, progress: Int) {}

    fun onMessageRevokeNotifications(revokeNotifications: List<MessageRevokeNotification>) {}

    fun onMessagePinNotification(pinNotification: V2NIMMessagePinNotification) {}

    fun onMessageQuickCommentNotification(quickCommentNotification: V2NIMMessageQuickCommentNotification) {}

    fun onMessageDeletedNotifications(messages: List<V2NIMMessageDeletedNotification>) {}

    fun onClearHistoryNotifications(clearHistoryNotifications: List<V2NIMClearHistoryNotification>) {}

    /**
     * data is nullable, so a handler must cope with a failure that carries no message;
     * conversationId and conversationType still name where the send was aimed.
     */
    fun onSendMessageFailed(
        errorCode: Int,
        errorMsg: String,
        conversationId: String,
        conversationType: V2NIMConversationType,
        data: V2NIMMessage?
    ) {}

    fun onSendMessage(message: V2NIMMessage) {}

    /**
     * Unlike onReceiveMessages, this gets bare V2NIMMessage objects without the fields the repo
     * fills in.
     */
    fun onReceiveMessagesModified(messages: List<V2NIMMessage>) {}
}
