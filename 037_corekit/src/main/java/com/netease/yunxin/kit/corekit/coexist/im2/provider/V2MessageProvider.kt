/*
 * Routes the kits' message operations to the coexist message service. Calls taking a FetchCallback
 * or ProgressFetchCallback return at once and answer later through the success and failure
 * adapters, which accept a null callback; suspend functions return a ResultInfo through call. It
 * also keeps chattingId, the conversation on screen, set and cleared by the kits; nothing here
 * synchronizes access to it.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMCollection
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageListener
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessagePin
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageRefer
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageService
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMP2PMessageReadReceipt
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMTeamMessageReadReceipt
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMClearHistoryMessageOption
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMCollectionOption
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMMessageListOption
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMAddCollectionParams
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageAIRegenParams
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageAIStreamStopParams
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageRevokeParams
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageSearchParams
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMSendMessageParams
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMVoiceToTextParams
import com.netease.nimlib.coexist.sdk.v2.message.result.V2NIMSendMessageResult
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** Messages through the coexist SDK's message service. */
object V2MessageProvider {
    /**
     * A getter, so the service is fetched through NIMClient on each use and no reference is held.
     */
    private val service: V2NIMMessageService
        get() = service()

    /** The conversation on screen, or null. */
    private var chattingId: String? = null

    /**
     * Registers straight with the SDK; nothing here keeps its own list of listeners.
     */
    @JvmStatic
    fun addMessageListener(listener: V2NIMMessageListener) = service.addMessageListener(listener)

    /**
     * Detaching needs the same listener instance that was added.
     */
    @JvmStatic
    fun removeMessageListener(listener: V2NIMMessageListener) = service.removeMessageListener(listener)

    /**
     * Overwrites any earlier id without checking that the conversation exists.
     */
    @JvmStatic
    fun setChattingId(conversationId: String) {
        chattingId = conversationId
    }

    /**
     * Null before the first setChattingId and after clearChattingId.
     */
    @JvmStatic
    fun getChattingId(): String? = chattingId

    /**
     * Resets to null, so getChattingId no longer names any conversation.
     */
    @JvmStatic
    fun clearChattingId() {
        chattingId = null
    }

    /**
     * Progress from the SDK goes to callback.onProgress while the message is sent; the end comes
     * through onSuccess with the send result or onError.
     */
    @JvmStatic
    fun sendMessage(
        message: V2NIMMessage,
        conversationId: String,
        params: V2NIMSendMessageParams,
        callback: ProgressFetchCallback<V2NIMSendMessageResult>?
    ) = service.sendMessage(message, conversationId, params, callback.success(), callback.failure()) {
        // The safe call drops progress when no callback was given.
        callback?.onProgress(it)
    }

    /**
     * Built like sendMessage, with the message replied to passed as replyMessage and no
     * conversation id argument.
     */
    @JvmStatic
    fun replyMessage(
        message: V2NIMMessage,
        replyMessage: V2NIMMessage,
        params: V2NIMSendMessageParams,
        callback: ProgressFetchCallback<V2NIMSendMessageResult>?
    ) = service.replyMessage(message, replyMessage, params, callback.success(), callback.failure()) {
        // Progress is forwarded just as in sendMessage.
        callback?.onProgress(it)
    }

    /**
     * Sends the read receipt for one P2P message; on success the callback gets the SDK's Void
     * result.
     */
    @JvmStatic
    fun sendP2PMessageReceipt(message: V2NIMMessage, callback: FetchCallback<Void>?) =
        service.sendP2PMessageReceipt(message, callback.success(), callback.failure())

    /**
     * conversationId may be null and is passed to the SDK unchanged.
     */
    @JvmStatic
    fun getP2PMessageReceipt(conversationId: String?, callback: FetchCallback<V2NIMP2PMessageReadReceipt>?) =
        service.getP2PMessageReceipt(conversationId, callback.success(), callback.failure())

    /**
     * One call carries receipts for every message in the list.
     */
    @JvmStatic
    fun sendTeamMessageReceipts(messages: List<V2NIMMessage>, callback: FetchCallback<Void>?) =
        service.sendTeamMessageReceipts(messages, callback.success(), callback.failure())

    /**
     * Callback form of the receipt query; the suspend overload below makes the same SDK call.
     */
    @JvmStatic
    fun getTeamMessageReceipts(
        messages: List<V2NIMMessage>,
        callback: FetchCallback<List<V2NIMTeamMessageReadReceipt>>?
    ) = service.getTeamMessageReceipts(messages, callback.success(), callback.failure())

    /**
     * Suspending form: on failure the ResultInfo has null data and the SDK's code and description.
     */
    suspend fun getTeamMessageReceipts(messages: List<V2NIMMessage>): ResultInfo<List<V2NIMTeamMessageReadReceipt>> =
        call { s, f -> service.getTeamMessageReceipts(messages, s, f) }

    /**
     * memberAccountIds is a Set, so a duplicate account reaches the SDK only once.
     */
    suspend fun getTeamMessageReceiptDetail(
        message: V2NIMMessage,
        memberAccountIds: Set<String>
    ): ResultInfo<V2NIMTeamMessageReadReceiptDetail> =
        call { s, f -> service.getTeamMessageReceiptDetail(message, memberAccountIds, s, f) }

    /**
     * Returns what the SDK gives for option; on failure the data is null.
     */
    suspend fun getMessageList(option: V2NIMMessageListOption): ResultInfo<List<V2NIMMessage>> =
        call { s, f -> service.getMessageList(option, s, f) }

    /**
     * Looks messages up by their refers rather than by full message objects.
     */
    suspend fun getMessageListByRefers(refers: List<V2NIMMessageRefer>): ResultInfo<List<V2NIMMessage>> =
        call { s, f -> service.getMessageListByRefers(refers, s, f) }

    /**
     * Fetches the pins of one conversation by its id.
     */
    suspend fun getPinnedMessageList(conversationId: String): ResultInfo<List<V2NIMMessagePin>> =
        call { s, f -> service.getPinnedMessageList(conversationId, s, f) }

    /**
     * Pinning takes the full message; unpinning below needs only its refer.
     */
    @JvmStatic
    fun pinMessage(message: V2NIMMessage, serverExtension: String?, callback: FetchCallback<Void>?) =
        service.pinMessage(message, serverExtension, callback.success(), callback.failure())

    /**
     * serverExtension may be null and is passed on unchanged.
     */
    @JvmStatic
    fun unpinMessage(refer: V2NIMMessageRefer, serverExtension: String?, callback: FetchCallback<Void>?) =
        service.unpinMessage(refer, serverExtension, callback.success(), callback.failure())

    /**
     * Deletes one message; serverExtension and onlyDeleteLocal go to the SDK as given.
     */
    @JvmStatic
    fun deleteMessage(
        message: V2NIMMessage,
        serverExtension: String?,
        onlyDeleteLocal: Boolean,
        callback: FetchCallback<Void>?
    ) = service.deleteMessage(message, serverExtension, onlyDeleteLocal, callback.success(), callback.failure())

    /**
     * The same serverExtension and onlyDeleteLocal value apply to every message in the list.
     */
    @JvmStatic
    fun deleteMessages(
        messages: List<V2NIMMessage>,
        serverExtension: String?,
        onlyDeleteLocal: Boolean,
        callback: FetchCallback<Void>?
    ) = service.deleteMessages(messages, serverExtension, onlyDeleteLocal, callback.success(), callback.failure())

    /**
     * params may be null and is passed on as is.
     */
    @JvmStatic
    fun revokeMessage(message: V2NIMMessage, params: V2NIMMessageRevokeParams?, callback: FetchCallback<Void>?) =
        service.revokeMessage(message, params, callback.success(), callback.failure())

    /**
     * On success the callback gets the text as a String.
     */
    @JvmStatic
    fun voiceToText(params: V2NIMVoiceToTextParams, callback: FetchCallback<String>?) =
        service.voiceToText(params, callback.success(), callback.failure())

    /**
     * On success the callback gets the collection the SDK created.
     */
    @JvmStatic
    fun addCollection(params: V2NIMAddCollectionParams, callback: FetchCallback<V2NIMCollection>?) =
        service.addCollection(params, callback.success(), callback.failure())

    /**
     * All collections in the list go in one SDK call.
     */
    @JvmStatic
    fun removeCollections(collections: List<V2NIMCollection>, callback: FetchCallback<Void>?) =
        service.removeCollections(collections, callback.success(), callback.failure())

    /**
     * On success the callback gets the list chosen by option.
     */
    @JvmStatic
    fun getCollectionListByOption(option: V2NIMCollectionOption, callback: FetchCallback<List<V2NIMCollection>>?) =
        service.getCollectionListByOption(option, callback.success(), callback.failure())

    /**
     * The message may be null; the conversation, sender and creation time are passed beside it to
     * the SDK.
     */
    @JvmStatic
    fun insertMessageToLocal(
        message: V2NIMMessage?,
        conversationId: String,
        senderId: String,
        createTime: Long,
        callback: FetchCallback<V2NIMMessage>?
    ) = service.insertMessageToLocal(message, conversationId, senderId, createTime, callback.success(), callback.failure())

    /**
     * Searches on the server; the results come back through the callback.
     */
    @JvmStatic
    fun searchCloudMessages(params: V2NIMMessageSearchParams, callback: FetchCallback<List<V2NIMMessage>>?) =
        service.searchCloudMessages(params, callback.success(), callback.failure())

    /**
     * option is passed unchanged to the SDK.
     */
    @JvmStatic
    fun clearHistoryMessage(option: V2NIMClearHistoryMessageOption, callback: FetchCallback<Void>?) =
        service.clearHistoryMessage(option, callback.success(), callback.failure())

    /**
     * message may be null; params go to the SDK unchanged.
     */
    @JvmStatic
    fun stopAIStreamMessage(message: V2NIMMessage?, params: V2NIMMessageAIStreamStopParams, callback: FetchCallback<Void>?) =
        service.stopAIStreamMessage(message, params, callback.success(), callback.failure())

    /**
     * Both message and params may be null and are passed on as they stand.
     */
    @JvmStatic
    fun regenAIMessage(message: V2NIMMessage?, params: V2NIMMessageAIRegenParams?, callback: FetchCallback<Void>?) =
        service.regenAIMessage(message, params, callback.success(), callback.failure())
}
