/*
 * Wraps MsgService calls. SDK futures are awaited into a ResultInfo, while blocking queries return
 * their values directly. It also holds conversationObservers, which
 * MessageObserverProvider.registerConversationChange fills and empties. notifyConversationStick
 * reads the conversation list again and pushes the matching entries to those observers, so callers
 * can make observers refresh after a stick state changes.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CollectInfo
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MsgPinDbOption
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.ShowNotificationWhenRevokeFilter
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.search.model.MsgIndexRecord
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** Messages and conversations of the account logged in, over the SDK's MsgService. */
object MessageProvider {
    /**
     * A getter, so the SDK service is looked up on every use.
     */
    private val msgService get() = service<MsgService>()

    /** The conversation-change observers, told again when a conversation's stick state changes. */
    internal val conversationObservers = linkedSetOf<Observer<List<RecentContact>>>()

    /**
     * Asks for conversations with no anchor, in the QUERY_OLD direction, up to limit entries.
     */
    suspend fun queryRecentConversationList(limit: Int): ResultInfo<List<RecentContact>> =
        queryRecentConversationList(null, QueryDirectionEnum.QUERY_OLD, limit)

    /**
     * anchor, direction and limit go to the SDK unchanged, and the list or the error comes back in
     * a ResultInfo.
     */
    suspend fun queryRecentConversationList(
        anchor: RecentContact?,
        direction: QueryDirectionEnum,
        limit: Int
    ): ResultInfo<List<RecentContact>> =
        msgService.queryRecentContacts(anchor, direction, limit).await()

    /**
     * Int.MAX_VALUE as the limit asks for every conversation in a single query.
     */
    suspend fun queryAllRecentConversationList(): ResultInfo<List<RecentContact>> =
        queryRecentConversationList(Int.MAX_VALUE)

    /**
     * On success the value is the StickTopSessionInfo the SDK returns for the new stick entry.
     */
    suspend fun addStickTop(id: String, type: SessionTypeEnum, ext: String?):
        ResultInfo<StickTopSessionInfo> = msgService.addStickTopSession(id, type, ext).await()

    suspend fun removeStickTop(id: String, type: SessionTypeEnum, ext: String?): ResultInfo<Void> =
        msgService.removeStickTopSession(id, type, ext).await()

    /**
     * A synchronous answer on the calling thread, matched by both id and session type.
     */
    fun isStickSession(id: String, type: SessionTypeEnum): Boolean =
        msgService.isStickTopSession(id, type)

    /**
     * A synchronous query; its result is returned without conversion.
     */
    fun getStickSessionList(): List<StickTopSessionInfo> = msgService.queryStickTopSessionBlock()

    /** Tells the conversation-change observers that the conversation's stick state changed. */
    fun notifyConversationStick(id: String, type: SessionTypeEnum) {
        // Queries every conversation, with no anchor and no limit. The method returns at once, and
        // observers are told later from the callback.
        val query = msgService.queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, Int.MAX_VALUE)
        query.setCallback(object : com.netease.nimlib.sdk.RequestCallback<List<RecentContact>> {
            override fun onSuccess(param: List<RecentContact>) {
                // A conversation matches only when both the id and the session type match, so a
                // P2P chat and a team that share an id are kept apart.
                val changed = param.filter { it.contactId == id && it.sessionType == type }
                // toList() copies the set before iterating, so an observer can unregister during
                // onEvent without changing the set being walked. When nothing matches, no observer
                // is called.
                if (changed.isNotEmpty()) conversationObservers.toList().forEach { it.onEvent(changed) }
            }

            // When the query fails, or ends with an exception, no observer is told.
            override fun onFailed(code: Int) {}

            override fun onException(exception: Throwable?) {}
        })
    }

    /**
     * deleteType and sendAck go to the SDK as given, and the ResultInfo carries no value.
     */
    suspend fun deleteConversation(
        id: String,
        type: SessionTypeEnum,
        deleteType: DeleteTypeEnum,
        sendAck: Boolean
    ): ResultInfo<Void> = msgService.deleteRecentContact(id, type, deleteType, sendAck).await()

    /**
     * The total unread count over all conversations, read synchronously.
     */
    fun getMsgUnreadCount(): Int = msgService.totalUnreadCount

    fun clearAllUnreadCount() = msgService.clearAllUnreadCount()

    /**
     * Tells the SDK which conversation is currently open, and clearChattingAccount undoes it.
     */
    fun setChattingAccount(account: String, type: SessionTypeEnum) =
        msgService.setChattingAccount(account, type)

    /**
     * Clears the open conversation by passing a null account; the type passed is P2P.
     */
    fun clearChattingAccount() = msgService.setChattingAccount(null, SessionTypeEnum.P2P)

    /**
     * The parser pairs with CustomAttachment subclasses, whose toJson writes the
     * {"type":..,"data":{..}} form.
     */
    fun registerCustomAttachParse(parser: MsgAttachmentParser) =
        msgService.registerCustomAttachmentParser(parser)

    /**
     * resend goes to the SDK as given, and the result carries no value.
     */
    suspend fun sendMessage(message: IMMessage, resend: Boolean): ResultInfo<Void> =
        msgService.sendMessage(message, resend).await()

    /**
     * Sends message as a reply to replied.
     */
    suspend fun replyMessage(message: IMMessage, replied: IMMessage, resend: Boolean):
        ResultInfo<Void> = msgService.replyMessage(message, replied, resend).await()

    /**
     * Not awaited, unlike sendMessage; whatever the SDK returns goes back to the caller.
     */
    fun sendP2PMessageReceipt(sessionId: String, message: IMMessage) =
        msgService.sendMessageReceipt(sessionId, message)

    /**
     * Not awaited either; the SDK's return value goes straight back to the caller.
     */
    fun sendCustomNotification(notification: CustomNotification) =
        msgService.sendCustomNotification(notification)

    fun deleteChattingHistory(message: IMMessage) = msgService.deleteChattingHistory(message)

    suspend fun revokeMessage(message: IMMessage): ResultInfo<Void> =
        msgService.revokeMessage(message).await()

    /**
     * A local query of at most limit messages, read from anchor in the given direction.
     */
    suspend fun pullMessageHistoryLocal(
        anchor: IMMessage,
        direction: QueryDirectionEnum,
        limit: Int
    ): ResultInfo<List<IMMessage>> = msgService.queryMessageListEx(anchor, direction, limit).await()

    /**
     * The argument order differs from the local query: limit comes before direction, and toTime is
     * handed to the SDK as well.
     */
    suspend fun pullMessageHistoryRemote(
        anchor: IMMessage,
        toTime: Long,
        limit: Int,
        direction: QueryDirectionEnum
    ): ResultInfo<List<IMMessage>> =
        msgService.pullMessageHistoryEx(anchor, toTime, limit, direction).await()

    /** The pin on message, or null when it is not pinned. */
    fun getMessagePinOption(message: IMMessage): MsgPinDbOption? =
        msgService.queryMsgPinBlock(message)?.let { MsgPinDbOption(message.uuid, it) }

    /**
     * thumb is passed to the SDK unchanged, and the result carries no value.
     */
    suspend fun downloadAttachment(message: IMMessage, thumb: Boolean): ResultInfo<Void> =
        msgService.downloadAttachment(message, thumb).await()

    /**
     * The value on success is the Long the SDK returns for this conversation.
     */
    suspend fun queryRoamMsgHasMoreTime(id: String, type: SessionTypeEnum): ResultInfo<Long> =
        msgService.queryRoamMsgHasMoreTime(id, type).await()

    fun updateRoamMsgHasMoreTag(message: IMMessage) = msgService.updateRoamMsgHasMoreTag(message)

    suspend fun addCollection(type: Int, data: String?, ext: String?, uniqueId: String?):
        ResultInfo<CollectInfo> = msgService.addCollect(type, data, ext, uniqueId).await()

    /**
     * The value on success is the Long the SDK returns, and the same holds for removeMsgPin.
     */
    suspend fun addMsgPin(message: IMMessage, ext: String?): ResultInfo<Long> =
        msgService.addMsgPin(message, ext).await()

    suspend fun removeMsgPin(message: IMMessage, ext: String?): ResultInfo<Long> =
        msgService.removeMsgPin(message, ext).await()

    /**
     * A blocking lookup by uuid whose result may be null.
     */
    fun queryMessageListByUuidBlock(uuids: List<String>): List<IMMessage>? =
        msgService.queryMessageListByUuidBlock(uuids)

    suspend fun saveMessageToLocal(message: IMMessage, notify: Boolean): ResultInfo<Void> =
        msgService.saveMessageToLocal(message, notify).await()

    /**
     * Searches a single conversation, identified by both type and sessionId.
     */
    suspend fun searchSessionMessage(keyword: String, type: SessionTypeEnum, sessionId: String):
        ResultInfo<List<MsgIndexRecord>> = msgService.searchSession(keyword, type, sessionId).await()

    fun registerShouldShowNotificationWhenRevokeFilter(filter: ShowNotificationWhenRevokeFilter) =
        msgService.registerShouldShowNotificationWhenRevokeFilter(filter)
}
