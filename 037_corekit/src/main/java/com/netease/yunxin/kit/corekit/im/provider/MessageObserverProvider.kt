/*
 * Each method passes one observer and the register flag on to MsgServiceObserve.
 * registerConversationChange is the only one that does more. It also records the observer in
 * MessageProvider.conversationObservers, so that MessageProvider.notifyConversationStick can call
 * the observer directly when a conversation's stick state changes. Unregistering takes the same
 * observer instance that was registered.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.MsgPinSyncResponseOption
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt

/** Registers (true) or unregisters (false) observers of message and conversation events. */
object MessageObserverProvider {
    /**
     * A getter, so the SDK service is looked up on every use.
     */
    private val observe get() = service<MsgServiceObserve>()

    /**
     * Each event delivers a batch of messages, not a single message.
     */
    fun observeReceiveMessage(observer: Observer<List<IMMessage>>?, register: Boolean) =
        observe.observeReceiveMessage(observer, register)

    /**
     * Message receipts come as a list, and team receipts have their own registration below.
     */
    fun observeMessageReceipt(observer: Observer<List<MessageReceipt>>?, register: Boolean) =
        observe.observeMessageReceipt(observer, register)

    fun observeCustomNotification(observer: Observer<CustomNotification>?, register: Boolean) =
        observe.observeCustomNotification(observer, register)

    fun observeTeamMessageReceipt(observer: Observer<List<TeamMessageReceipt>>?, register: Boolean) =
        observe.observeTeamMessageReceipt(observer, register)

    /**
     * Status events come one IMMessage at a time.
     */
    fun observeMsgStatus(observer: Observer<IMMessage>?, register: Boolean) =
        observe.observeMsgStatus(observer, register)

    /**
     * Upload and download progress of attachments is reported as one AttachmentProgress per event.
     */
    fun observeAttachmentProgress(observer: Observer<AttachmentProgress>?, register: Boolean) =
        observe.observeAttachmentProgress(observer, register)

    fun observeRevokeMessage(observer: Observer<RevokeMsgNotification>?, register: Boolean) =
        observe.observeRevokeMessage(observer, register)

    /**
     * Adding and removing a pin are separate registrations, so a caller tracking pins registers
     * both.
     */
    fun registerAddMessagePin(observer: Observer<MsgPinSyncResponseOption>?, register: Boolean) =
        observe.observeAddMsgPin(observer, register)

    fun registerRemoveMessagePin(observer: Observer<MsgPinSyncResponseOption>?, register: Boolean) =
        observe.observeRemoveMsgPin(observer, register)

    /**
     * Deleting a single message and deleting a batch are separate registrations, and a caller that
     * follows both must register both.
     */
    fun registerDeleteMsgSelf(observer: Observer<IMMessage>?, register: Boolean) =
        observe.observeDeleteMsgSelf(observer, register)

    fun registerDeleteMsgSelfBatch(observer: Observer<List<IMMessage>>?, register: Boolean) =
        observe.observeDeleteMsgSelfBatch(observer, register)

    /**
     * The observer is non-null here because it is also kept in MessageProvider's set.
     */
    fun registerConversationChange(observer: Observer<List<RecentContact>>, register: Boolean) {
        if (register) {
            // The set keeps insertion order and ignores a duplicate add, so each observer is
            // called at most once per notifyConversationStick.
            MessageProvider.conversationObservers.add(observer)
        } else {
            // Once the observer is removed from the set, notifyConversationStick no longer calls
            // it.
            MessageProvider.conversationObservers.remove(observer)
        }
        // The SDK registration follows the set update in both directions.
        observe.observeRecentContact(observer, register)
    }

    /**
     * A deletion arrives as a single RecentContact, not as a list.
     */
    fun registerConversationDelete(observer: Observer<RecentContact>?, register: Boolean) =
        observe.observeRecentContactDeleted(observer, register)

    /**
     * Adding, removing and updating a stick session each report one StickTopSessionInfo.
     */
    fun registerConversationAddStick(observer: Observer<StickTopSessionInfo>?, register: Boolean) =
        observe.observeAddStickTopSession(observer, register)

    fun registerConversationRemoveStick(observer: Observer<StickTopSessionInfo>?, register: Boolean) =
        observe.observeRemoveStickTopSession(observer, register)

    fun registerConversationUpdateStick(observer: Observer<StickTopSessionInfo>?, register: Boolean) =
        observe.observeUpdateStickTopSession(observer, register)

    /**
     * A sync reports the whole list of stick sessions in a single event.
     */
    fun registerConversationSyncStick(
        observer: Observer<List<StickTopSessionInfo>>?,
        register: Boolean
    ) = observe.observeSyncStickTopSession(observer, register)
}
