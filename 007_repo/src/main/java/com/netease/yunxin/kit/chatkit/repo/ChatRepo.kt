/*
 * Wraps the IM SDK's message, notification and storage providers behind one singleton that UI code
 * calls for sending, replying, reading, pinning, collecting, searching and downloading messages.
 * Most methods log and hand their arguments straight to V2MessageProvider or another provider.
 * Others run a coroutine on a background dispatcher. That coroutine wraps SDK messages in
 * IMMessageInfo, parses custom attachments, fills read counts, pins or sender data, and delivers
 * the result on Main. Two pieces of state are shared: messageObservers, the set that receives
 * every fan-out, and the optional sendCallback interceptor that can rewrite or cancel outgoing
 * messages. The single SDK listener below is registered only while at least one observer exists.
 */
package com.netease.yunxin.kit.chatkit.repo

import android.text.TextUtils
import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMClearHistoryNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMCollection
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageConverter
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageDeletedNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageListener
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessagePinNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageQuickCommentNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageRefer
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageRevokeNotification
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMP2PMessageReadReceipt
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMTeamMessageReadReceipt
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageFileAttachment
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType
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
import com.netease.nimlib.coexist.sdk.v2.notification.V2NIMNotificationListener
import com.netease.nimlib.coexist.sdk.v2.notification.params.V2NIMSendCustomNotificationParams
import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.ChatCustomMsgFactory
import com.netease.yunxin.kit.chatkit.listener.ChatListener
import com.netease.yunxin.kit.chatkit.listener.MessageCallback
import com.netease.yunxin.kit.chatkit.observer.MessageRevokeNotification
import com.netease.yunxin.kit.chatkit.listener.MessageSendParams
import com.netease.yunxin.kit.chatkit.model.MessagePinInfo
import com.netease.yunxin.kit.chatkit.observer.MessageUpdateType
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.coexist.model.IMTeamMsgAckInfo
import com.netease.yunxin.kit.common.utils.FileIOUtils
import com.netease.yunxin.kit.corekit.coexist.im2.IMKitClient
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ConvertFetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.extend.InterceptorProgressFetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.provider.StorageProvider
import com.netease.yunxin.kit.corekit.coexist.im2.provider.TeamProvider
import com.netease.yunxin.kit.corekit.coexist.im2.provider.V2MessageProvider
import com.netease.yunxin.kit.corekit.coexist.im2.provider.V2NotificationProvider
import com.netease.yunxin.kit.corekit.coexist.im2.utils.toDispatchInformV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * 消息数据仓库
 */
object ChatRepo {

    /**
     * First argument of every ALog call in this object, with TAG as the second.
     */
    private const val LIB_TAG = "ChatKit"

    private val TAG = "ChatRepo"

    /**
     * 消息的监听器
     */
    internal val messageObservers: MutableSet<ChatListener> =
        mutableSetOf()

    /**
     * 发送消息前的拦截回调
     */
    @JvmStatic
    var sendCallback: MessageCallback? = null

    @JvmStatic
    var currentTeam: V2NIMTeam? = null

    /**
     * Observers are kept in a set, so adding the same listener twice keeps one entry and it is
     * notified once per event.
     */
    @JvmStatic
    fun addMessageListener(listener: ChatListener) {
        // The emptiness check runs before the add, so only the first observer registers the shared
        // SDK listener; with the order swapped the set would never be empty here and no SDK events
        // would arrive.
        if (messageObservers.isEmpty()) {
            V2MessageProvider.addMessageListener(messageListener)
        }
        messageObservers.add(listener)
    }

    @JvmStatic
    fun removeMessageListener(listener: ChatListener) {
        // Removal comes first so that removing the last observer makes the set empty and
        // unregisters the SDK listener just below. If the set was already empty, the SDK remove
        // call is still made.
        messageObservers.remove(listener)
        if (messageObservers.isEmpty()) {
            V2MessageProvider.removeMessageListener(messageListener)
        }
    }

    @JvmStatic
    @Deprecated("use setCurrentConversationId instead")
    fun setChattingId(conversationId: String, sessionType: V2NIMConversationType) {
        // The session type is only logged; the conversation id alone selects the conversation.
        ALog.d(LIB_TAG, TAG, "setChattingId$conversationId${sessionType.name}")
        setCurrentConversationId(conversationId)
    }

    /**
     * Call when a chat screen opens. The provider records the id first, and then the cloud or
     * local conversation repository is told which conversation is current.
     */
    @JvmStatic
    fun setCurrentConversationId(conversationId: String) {
        ALog.d(LIB_TAG, TAG, "setCurrentConversationId$conversationId")
        // 设置当前会话
        V2MessageProvider.setChattingId(conversationId)
        // In cloud conversation mode the open conversation also has its unread count cleared. The
        // null callback means the outcome of that clear is not reported.
        if (IMKitClient.enableV2CloudConversation()) {
            ConversationRepo.setCurrentConversation(conversationId)
            // 正在聊天中的会话需要清理未读数
            ConversationRepo.clearUnreadCountByIds(listOf(conversationId), null)
        } else {
            LocalConversationRepo.setCurrentConversation(conversationId)
        }
    }

    @Deprecated("use clearCurrentConversationId instead")
    @JvmStatic
    fun clearChattingId() {
        ALog.d(LIB_TAG, TAG, "clearChattingAccount")
        clearCurrentConversationId()
    }

    /**
     * Call when a chat screen closes; it reverses setCurrentConversationId.
     */
    @JvmStatic
    fun clearCurrentConversationId() {
        ALog.d(LIB_TAG, TAG, "clearChattingAccount")
        if (IMKitClient.enableV2CloudConversation()) {
            ConversationRepo.setCurrentConversation(null)
            // The id is read from the provider before clearChattingId runs at the end of this
            // method, so the unread clear targets the conversation that is being left.
            getCurrentConversationId()?.let {
                ConversationRepo.clearUnreadCountByIds(listOf(it), null)
            }
        } else {
            LocalConversationRepo.setCurrentConversation(null)
        }
        V2MessageProvider.clearChattingId()
    }

    @Deprecated("use getCurrentConversationId instead")
    @JvmStatic
    fun getConversationId(): String? {
        ALog.d(LIB_TAG, TAG, "getChattingAccount")
        // Same result as getCurrentConversationId, since both read the provider's chatting id.
        return V2MessageProvider.getChattingId()
    }

    @JvmStatic
    fun getCurrentConversationId(): String? {
        ALog.d(LIB_TAG, TAG, "getChattingAccount")
        return V2MessageProvider.getChattingId()
    }

    /**
     * 发送消息
     */
    @JvmStatic
    fun sendMessage(
        message: V2NIMMessage,
        conversationId: String,
        params: V2NIMSendMessageParams?,
        callback: ProgressFetchCallback<V2NIMSendMessageResult>?
    ) {
        // Start from the caller's message and params; the interceptor may replace both before
        // anything is sent.
        var msgFinal: V2NIMMessage = message
        var paramFinal: V2NIMSendMessageParams? = params
        // beforeSend receives the original message and params. A null return leaves the whole
        // method: nothing is sent and neither the global nor the caller's callback is invoked.
        sendCallback?.let { beforeCallback ->
            val customParams = beforeCallback.beforeSend(MessageSendParams(conversationId, message, params)) ?: return
            msgFinal = customParams.message
            paramFinal = customParams.params
        }
        ALog.d(
            LIB_TAG,
            TAG,
            "sendMessage${msgFinal.messageClientId}"
        )
        // Worked out once from the conversation id and used only when reporting a failed send to
        // observers.
        val sessionType = V2NIMConversationIdUtil.conversationType(conversationId)
        // Each SDK event goes first to the app-wide IMKitClient.sendMsgCallback and then to the
        // caller's callback. Both may be null.
        val innerCallback = object : ProgressFetchCallback<V2NIMSendMessageResult> {
            override fun onSuccess(data: V2NIMSendMessageResult?) {
                ALog.d(LIB_TAG, TAG, "sendMessage onSuccess${data?.antispamResult}")
                IMKitClient.sendMsgCallback?.onSuccess(data)
                callback?.onSuccess(data)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // Observers learn about failures only. They receive the message that was actually
                // sent, which may be the interceptor's replacement, together with the conversation
                // id and type.
                messageObservers.forEach {
                    it.onSendMessageFailed(errorCode, errorMsg, conversationId, sessionType!!, msgFinal)
                }
                IMKitClient.sendMsgCallback?.onError(errorCode, errorMsg)
                callback?.onError(errorCode, errorMsg)
            }

            override fun onProgress(progress: Int) {
                IMKitClient.sendMsgCallback?.onProgress(progress)
                callback?.onProgress(progress)
            }
        }
        // Null params, from the caller or from the interceptor, are replaced by a default-built
        // V2NIMSendMessageParams.
        V2MessageProvider.sendMessage(msgFinal, conversationId, paramFinal ?: V2NIMSendMessageParams.V2NIMSendMessageParamsBuilder.builder().build(), innerCallback)
    }

    /**
     * 回复消息
     */
    @JvmStatic
    fun replyMessage(
        message: V2NIMMessage,
        replyMessage: V2NIMMessage,
        conversationId: String,
        params: V2NIMSendMessageParams?,
        callback: ProgressFetchCallback<V2NIMSendMessageResult>?
    ) {
        // Same interception and callback fan-out as sendMessage. The interceptor can replace the
        // new message and params, but not the message being replied to.
        var msgFinal: V2NIMMessage = message
        var paramFinal: V2NIMSendMessageParams? = params
        sendCallback?.let { beforeCallback ->
            val customParams = beforeCallback.beforeSend(MessageSendParams(conversationId, message, params)) ?: return
            msgFinal = customParams.message
            paramFinal = customParams.params
        }
        ALog.d(
            LIB_TAG,
            TAG,
            "sendMessage${msgFinal.messageClientId}"
        )
        // conversationId is used only for the interceptor and the failure notification; the
        // provider's reply call below does not receive it.
        val sessionType = V2NIMConversationIdUtil.conversationType(conversationId)
        val innerCallback = object : ProgressFetchCallback<V2NIMSendMessageResult> {
            override fun onSuccess(data: V2NIMSendMessageResult?) {
                ALog.d(LIB_TAG, TAG, "sendMessage onSuccess${data?.antispamResult}")
                IMKitClient.sendMsgCallback?.onSuccess(data)
                callback?.onSuccess(data)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                messageObservers.forEach {
                    it.onSendMessageFailed(errorCode, errorMsg, conversationId, sessionType!!, msgFinal)
                }
                IMKitClient.sendMsgCallback?.onError(errorCode, errorMsg)
                callback?.onError(errorCode, errorMsg)
            }

            override fun onProgress(progress: Int) {
                IMKitClient.sendMsgCallback?.onProgress(progress)
                callback?.onProgress(progress)
            }
        }
        // The provider receives the possibly replaced message and the original replyMessage it
        // answers.
        V2MessageProvider.replyMessage(msgFinal, replyMessage, paramFinal ?: V2NIMSendMessageParams.V2NIMSendMessageParamsBuilder.builder().build(), innerCallback)
    }

    /**
     * 标记消息已读
     */
    @JvmStatic
    fun markP2PMessageRead(message: V2NIMMessage, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "markP2PMessageRead -${message.messageClientId}")
        // Uses the same provider call as sendP2PMessageReceipt.
        V2MessageProvider.sendP2PMessageReceipt(message, callback)
    }

    /**
     * 获取消息已读的回执
     */
    @JvmStatic
    fun getP2PMessageReceipt(
        conversationId: String?,
        callback: FetchCallback<V2NIMP2PMessageReadReceipt>?
    ) {
        ALog.d(LIB_TAG, TAG, "getP2PMessageReceipt")
        // A null conversationId is passed through unchanged.
        V2MessageProvider.getP2PMessageReceipt(conversationId, callback)
    }

    /**
     * 发送点对点或群自定义的系统通知
     */
    @JvmStatic
    fun sendCustomNotification(
        conversationId: String,
        content: String,
        params: V2NIMSendCustomNotificationParams?,
        callback: FetchCallback<Void>?
    ) {
        // Passed straight through with no logging or observer fan-out.
        V2NotificationProvider.sendCustomNotification(conversationId, content, params, callback)
    }

    /**
     * 删除消息
     */
    @JvmStatic
    fun deleteMessage(
        message: V2NIMMessage,
        serverExtension: String?,
        onlyDeleteLocal: Boolean,
        callback: FetchCallback<Void>?
    ) {
        ALog.d(LIB_TAG, TAG, "deleteMessage${message.messageClientId}")
        // onlyDeleteLocal and serverExtension are forwarded unchanged to the provider.
        V2MessageProvider.deleteMessage(message, serverExtension, onlyDeleteLocal, callback)
    }

    /**
     * 删除消息
     */
    @JvmStatic
    fun deleteMessages(
        messages: List<V2NIMMessage>,
        serverExtension: String?,
        onlyDeleteLocal: Boolean,
        callback: FetchCallback<Void>?
    ) {
        ALog.d(LIB_TAG, TAG, "deleteMessage,deleteMessageList:${messages.size}")
        // An empty list returns here without calling the callback, so callers waiting on it get no
        // answer.
        if (messages.isEmpty()) {
            return
        }
        V2MessageProvider.deleteMessages(messages, serverExtension, onlyDeleteLocal, callback)
    }

    /**
     * 撤回消息
     */
    @JvmStatic
    fun revokeMessage(
        message: V2NIMMessage,
        params: V2NIMMessageRevokeParams?,
        callback: FetchCallback<Void>
    ) {
        ALog.d(LIB_TAG, TAG, "revokeMessage${message.messageClientId}")
        // The revoke is started on Main and this method returns at once; the outcome arrives only
        // through callback.
        CoroutineScope(Dispatchers.Main).launch {
            V2MessageProvider.revokeMessage(message, params, callback)
        }
    }

    /**
     * 语音转文字
     */
    @JvmStatic
    fun voiceToText(params: V2NIMVoiceToTextParams, callback: FetchCallback<String>?) {
        ALog.d(LIB_TAG, TAG, "voiceToText path = ${params.voicePath} url = ${params.voiceUrl}")
        // Like revokeMessage, it returns before the conversion starts and reports only through
        // callback.
        CoroutineScope(Dispatchers.Main).launch {
            V2MessageProvider.voiceToText(params, callback)
        }
    }

    /**
     * 标记群消息已读
     */
    @JvmStatic
    fun sendTeamMessageReceipts(messages: List<V2NIMMessage>, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "markTeamMessagesRead${messages.size}")
        // Unlike fillMessageReceipts, all given messages are sent here without filtering out other
        // people's messages.
        V2MessageProvider.sendTeamMessageReceipts(messages, callback)
    }

    /**
     * 标记消息已读
     */
    @JvmStatic
    fun sendP2PMessageReceipt(message: V2NIMMessage, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "sendP2PMessageReceipt${message.messageClientId}")
        // Same provider call as markP2PMessageRead.
        V2MessageProvider.sendP2PMessageReceipt(message, callback)
    }

    /**
     * 获取消息列表
     */
    @JvmStatic
    @JvmOverloads
    fun getMessageList(
        option: V2NIMMessageListOption,
        enableReceipts: Boolean = true,
        enablePin: Boolean = true,
        callback: FetchCallback<List<IMMessageInfo>>?
    ) {
        ALog.d(
            LIB_TAG,
            TAG,
            "getHistoryMessage${option.anchorMessage?.messageClientId}-${option.limit}"
        )
        // The query and the wrapping run on Default, and the callback is always switched to Main.
        CoroutineScope(Dispatchers.Default).launch {
            // 请求消息List
            val result = V2MessageProvider.getMessageList(option)
            // Success needs both the success flag and a non-null value. A successful empty list
            // still reaches onSuccess with no entries.
            if (result.success && result.value != null) {
                // Each SDK message becomes a fresh IMMessageInfo. These same objects are handed to
                // the callback and later changed in place by the receipt and pin fillers.
                val msgList = result.value!!.map { msg ->
                    val msgInfo = IMMessageInfo(msg)
                    //自定义消息处理
                    if (ChatCustomMsgFactory.customParse != null) {
                        // Parsing happens only when a custom parser is registered, the message is
                        // of the custom type, and it has a non-empty raw attachment. In every
                        // other case the wrapper's attachment is left as it was built.
                        if (msgInfo.message.messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM &&
                            msgInfo.message.attachment != null &&
                            !TextUtils.isEmpty(msgInfo.message.attachment.raw)
                        ) {
                            // Logs the client id and raw text before parsing so parse problems can
                            // be traced to a message.
                            ALog.d(LIB_TAG, TAG, "getMessageList CustomMessage start customParse clientMsgId ${msg.messageClientId},raw: ${msg.attachment?.raw}")
                            msgInfo.attachment = ChatCustomMsgFactory.customParse?.parse(msgInfo.message.attachment.raw)
                        }
                    }
                    msgInfo
                }
                // 群已读回执
                if (enableReceipts
                    && V2NIMConversationIdUtil.conversationType(option.conversationId) == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM
                ) {
                    // Runs only for team conversations. The filler launches its own coroutine, so
                    // the callback below can fire before the counts are filled. Observers then get
                    // a ReadReceipt update once they are.
                    fillMessageReceipts(msgList)
                }
                // 消息pin
                if (enablePin) {
                    // A null conversationId skips pin filling entirely.
                    option.conversationId?.let {
                        // Also launched in its own coroutine; pinned messages are reported later
                        // to observers as a Pin update, not through this callback.
                        fillMessageWithPin(msgList, it)
                    }
                }
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(msgList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // When the result carries no error details, the caller gets code -1 and an
                    // empty message.
                    callback?.onError(result.msg?.code ?: -1, result.msg?.message ?: "")
                }
            }
        }
    }

    /**
     * 获取群消息的已读回执
     */
    @JvmStatic
    fun getTeamMessageReceipts(
        messages: List<V2NIMMessage>,
        callback: FetchCallback<List<V2NIMTeamMessageReadReceipt>>?
    ) {
        // Callback form: the whole list goes to the provider in one call and the result is passed
        // back as is.
        ALog.d(LIB_TAG, TAG, "getTeamMessageReceipts${messages.size}")
        V2MessageProvider.getTeamMessageReceipts(messages, callback)
    }

    /**
     * 刷新群消息的已读回执
     */
    @JvmStatic
    fun getTeamMessageReceipts(messages: List<V2NIMMessage>) {
        // Overload without a callback: results go to every observer through
        // onReceiveTeamMessageReadReceipts instead.
        ALog.d(LIB_TAG, TAG, "refreshTeamMessageReceipt${messages.size}")
        CoroutineScope(Dispatchers.IO).launch {
            var receipts = emptyList<V2NIMTeamMessageReadReceipt>()
            // Only messages sent by the current user are queried.
            val newList = messages.filter { it.isSelf }
            // Upper bound on messages per provider call.
            val maxCount = 50
            var startIndex = 0
            // For example, 120 own messages give the ranges [0,50), [50,100) and [100,120). After
            // that both indexes equal 120 and the loop ends. With no own messages the loop never
            // runs.
            var endIndex = minOf(newList.size, maxCount)
            while (startIndex < endIndex) {
                val result =
                    V2MessageProvider.getTeamMessageReceipts(newList.subList(startIndex, endIndex))
                // A failed batch adds nothing and is not reported; the later batches are still
                // queried.
                if (result.success && result.value != null) {
                    receipts = receipts.plus(result.value!!)
                }
                startIndex = endIndex
                // Capped at the list size, so the final range is shorter than 50 when the count is
                // not a multiple of 50.
                endIndex = minOf(maxCount + endIndex, newList.size)
            }
            // Observers are notified even when receipts is empty, for example when every batch
            // failed.
            withContext(Dispatchers.Main) {
                messageObservers.forEach {
                    it.onReceiveTeamMessageReadReceipts(receipts)
                }
            }
        }
    }

    /**
     * 下载
     * @param msg [V2NIMMessage]
     * @param path 下载路径
     * @param callback 回调
     */
    @JvmStatic
    fun downloadAttachment(msg: V2NIMMessage, path: String, callback: ProgressFetchCallback<String>?) {
        // An empty path returns without touching callback.
        if (path.isEmpty()) return
        // Only file-type attachments are downloaded; other messages do nothing and the callback is
        // never called.
        if (msg.attachment is V2NIMMessageFileAttachment) {
            val url = (msg.attachment as V2NIMMessageFileAttachment).url
            // Wraps the caller's callback with two hooks for observers. The first ignores its
            // argument and reports 100. The second reports the given progress, or 0 when it is
            // null.
            val interceptor = InterceptorProgressFetchCallback(callback, { _ ->
                messageObservers.forEach {
                    it.onMessageAttachmentDownloadProgress(msg, 100)
                }
            }, { progress ->
                messageObservers.forEach {
                    it.onMessageAttachmentDownloadProgress(msg, progress ?: 0)
                }
            })
            // The file is written to the caller's path; the path reaches the callback through the
            // wrapped interceptor.
            StorageProvider.downloadFile(url!!, path, interceptor)
        }
    }

    /**
     * 获取群消息已读未读的人详情
     */
    @JvmStatic
    fun getTeamMessageReceiptDetail(
        message: V2NIMMessage,
        memberAccountIds: Set<String>?,
        callback: FetchCallback<IMTeamMsgAckInfo>?
    ) {
        ALog.d(
            LIB_TAG,
            TAG,
            "fetchTeamMessageReceiptDetail${message.messageClientId}"
        )
        // Both friend lookups and the provider query run on Default; the callback is switched to
        // Main.
        CoroutineScope(Dispatchers.Default).launch {
            // A null member set is sent as an empty set.
            val result = V2MessageProvider.getTeamMessageReceiptDetail(message, memberAccountIds ?: emptySet())
            // On success the read and unread account lists are resolved to friend info one after
            // the other. Both lists are then combined with the raw detail into one
            // IMTeamMsgAckInfo.
            if (result.success) {
                // 请求该群消息已读详情列表
                val readUserList = ContactRepo.getFriendInfoListCoroutine(result.value!!.readAccountList)

                // 请求该群消息未读详情列表
                val unReadUserList =
                    ContactRepo.getFriendInfoListCoroutine(result.value!!.unreadAccountList)

                // 封装IMTeamMsgAckInfo
                val ackInfo = IMTeamMsgAckInfo.createIMTeamMsgAckInfo(
                    result.value!!,
                    readUserList,
                    unReadUserList
                )

                // Success is delivered only after both friend lookups have finished.
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(ackInfo)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Same fallback as the other methods: code -1 and an empty message when no
                    // error details exist.
                    callback?.onError(result.msg?.code ?: -1, result.msg?.message ?: "")
                }
            }
        }
    }

    /**
     * Fills the read and unread counts for a list of group messages.
     *
     * Only messages sent by the current user are processed, in batches of up to 50.
     * Observers are notified on the main thread afterwards.
     *
     * Fire-and-forget: the caller cannot tell when the counts are filled or whether the query
     * failed.
     *
     * @param msgList List of messages for which to fill read and unread counts.
     */
    private fun fillMessageReceipts(msgList: List<IMMessageInfo>) {
        CoroutineScope(Dispatchers.Default).launch {
            // These are the same IMMessageInfo objects the caller of getMessageList received.
            // Filling their counts changes what that caller already holds.
            val newList = msgList.filter { it.message.isSelf() }
            // Batch size for one query
            val maxCount = 50
            // For example, 75 own messages give the batches [0,50) and [50,75).
            var startIndex = 0
            val totalCount = newList.size
            var endIndex = minOf(maxCount, totalCount)
            // The next range is computed before the query, so the loop ends as soon as startIndex
            // reaches totalCount.
            while (startIndex < endIndex) {
                // Take out the starting position to perform the query work. The actual length
                // cannot exceed the total length.
                val subList = newList.subList(startIndex, endIndex)
                // Initialize the starting position for the next use.
                startIndex = endIndex
                endIndex = minOf(startIndex + maxCount, totalCount)
                // Suspends until this batch is filled. Batches are therefore queried one at a
                // time, in list order.
                fillTeamMessageReadCount(subList)
            }
            withContext(Dispatchers.Main) {
                // Every own message is reported, including those whose batch failed and kept its
                // old counts. An empty list is also reported.
                notifyReadReceiptsUpdate(newList)
            }
        }
    }

    /**
     * Notifies all message observers that the read receipts of the given messages were updated.
     *
     * @param newList List of messages whose read receipts were updated.
     */
    private fun notifyReadReceiptsUpdate(newList: List<IMMessageInfo>) {
        // Runs on Main when called from fillMessageReceipts, so observers may update views
        // directly.
        messageObservers.forEach { observer ->
            observer.onMessagesUpdate(
                newList,
                MessageUpdateType.ReadReceipt
            )
        }
    }

    /**
     * Fills the pin status for a list of messages.
     *
     * This method fetches the pinned messages of the conversation, matches them with the
     * given messages by client ID and notifies observers of the messages that are pinned.
     * A null list does nothing and starts no query.
     *
     * @param infoList List of messages to be updated with pin status
     * @param conversationId ID of the conversation
     */
    private fun fillMessageWithPin(infoList: List<IMMessageInfo>?, conversationId: String) {
        if (infoList == null) {
            return
        }
        ALog.d(LIB_TAG, TAG, "fillMessageWithPin${infoList.size}")
        CoroutineScope(Dispatchers.Default).launch {
            // Only the value is read. If it is null, the map below ends up empty and no message is
            // marked as pinned.
            val pinMsgList = V2MessageProvider.getPinnedMessageList(
                conversationId
            ).value
            // Pins are keyed by the client id of the message they refer to. If two pins share a
            // key, associateBy keeps the last one.
            val pinMsgMap =
                pinMsgList?.associateBy { pinMsg -> pinMsg?.messageRefer?.messageClientId }?.toMutableMap()
                    ?: mutableMapOf()
            // Matching is by client id only. Messages with no matching pin keep whatever pinOption
            // they already had.
            infoList.forEach { info ->
                pinMsgMap[info.message.messageClientId]?.let {
                    info.pinOption = MessagePinInfo(it)
                }
            }
            // Messages that are pinned
            val updatedMessage = infoList.filter { it.pinOption != null }
            // Observers are notified on Main even when no message is pinned, with an empty list.
            withContext(Dispatchers.Main) {
                notifyPinUpdate(updatedMessage)
            }
        }
    }

    /**
     * Notifies all message observers that the pin status of the given messages was updated.
     *
     * @param updatedMessage List of messages that carry pin information.
     */
    private fun notifyPinUpdate(updatedMessage: List<IMMessageInfo>) {
        // Runs on Main when called from fillMessageWithPin.
        messageObservers.forEach { observer ->
            observer.onMessagesUpdate(
                updatedMessage,
                MessageUpdateType.Pin
            )
        }
    }

    /**
     * 查询群消息的已读未读数并填充到消息中
     */
    private suspend fun fillTeamMessageReadCount(messageList: List<IMMessageInfo>) {
        // One provider call covers the whole batch it is given; fillMessageReceipts keeps batches
        // at 50 or fewer.
        val readResult = V2MessageProvider.getTeamMessageReceipts(messageList.map { it.message })
        if (readResult.success && readResult.value != null) {
            // Receipts are keyed by client id, so each message finds its own receipt whatever
            // order the results come back in.
            val readMap = readResult.value!!.associateBy { it.messageClientId }
            messageList.forEach {
                // A message with no receipt in the result gets 0 read and 0 unread, not its
                // previous values.
                val readCount = readMap[it.message.messageClientId]?.readCount ?: 0
                val unReadCount = readMap[it.message.messageClientId]?.unreadCount ?: 0
                it.readCount = readCount
                it.unReadCount = unReadCount
            }
        } else {
            // On failure the counts are left unchanged and only a log line records the error code
            // and message.
            ALog.e(LIB_TAG, TAG, "fillTeamMessageReadCount error:${readResult.msg?.code}-${readResult.msg?.message}")
        }
    }

    /**
     * 添加对消息的pin
     * @param message 消息
     */
    @JvmOverloads
    @JvmStatic
    fun pinMessage(
        message: V2NIMMessage,
        serverExtension: String? = null,
        callback: FetchCallback<Void>?
    ) {
        // serverExtension defaults to null; @JvmOverloads gives Java callers a version without it.
        ALog.d(LIB_TAG, TAG, "addMessagePin{${message.messageClientId}}")
        V2MessageProvider.pinMessage(message, serverExtension, callback)
    }

    /**
     * 删除对消息的pin
     * @param message 消息
     */
    @JvmOverloads
    @JvmStatic
    fun unpinMessage(
        message: V2NIMMessageRefer,
        serverExtension: String? = null,
        callback: FetchCallback<Void>?
    ) {
        // Takes a message reference rather than a full message, so a pin can be removed without
        // first loading the message.
        ALog.d(LIB_TAG, TAG, "removeMessagePin{${message.messageClientId}}")
        V2MessageProvider.unpinMessage(message, serverExtension, callback)
    }

    /**
     * 获取pin消息列表
     * @param conversationId 会话id
     * @param callback 回调
     */
    @JvmStatic
    fun getPinnedMessageList(
        conversationId: String,
        callback: FetchCallback<List<IMMessageInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "fetchPinMessage$conversationId")
        // All work runs on Default. The early exits below call back on Main and stop the
        // coroutine.
        CoroutineScope(Dispatchers.Default).launch {
            val result = V2MessageProvider.getPinnedMessageList(conversationId)
            // A failed pin query reports onError and stops here without fetching any messages.
            if (!result.success) {
                withContext(Dispatchers.Main) {
                    callback.onError(result.msg?.code ?: -1, result.msg?.message ?: "")
                }
                return@launch
            }
            val value = result.value
            // No pins gives onSuccess with an empty list and skips the second query.
            if (value.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    callback.onSuccess(emptyList())
                }
                return@launch
            }
            // The pin entries are turned into message references so that the full messages can be
            // fetched in one call.
            val list = value.map { it!!.messageRefer }.toList()
            val info = V2MessageProvider.getMessageListByRefers(list)
            // The fetched messages are wrapped in IMMessageInfo. Custom attachments are not parsed
            // here, unlike in getMessageListByRefers.
            info.toDispatchInformV2(callback) { messages ->
                messages.map { message ->
                    IMMessageInfo(message).apply {
                        // Each message takes the first pin whose reference has the same client id;
                        // with no match pinOption stays null.
                        pinOption = value.firstOrNull {
                            it?.messageRefer?.messageClientId == message.messageClientId
                        }?.let(::MessagePinInfo)
                    }
                }
            }
        }
    }

    /**
     * 收藏
     */
    fun addCollection(text: String, type: Int, callback: FetchCallback<V2NIMCollection>?) {
        // Convenience form without @JvmStatic. It builds the params from type and text, and Java
        // reaches it through the object's INSTANCE.
        val param =
            V2NIMAddCollectionParams.V2NIMAddCollectionParamsBuilder.builder(type, text)
                .build()
        V2MessageProvider.addCollection(param, callback)
    }

    fun removeCollection(collection: V2NIMCollection, callback: FetchCallback<Void>?) {
        // Wraps the single collection in a one-element list for the batch remove call.
        V2MessageProvider.removeCollections(listOf(collection), callback)
    }

    fun getCollectionList(type: Int, callback: FetchCallback<List<V2NIMCollection>>?) {
        // Only the collection type is set on the option; every other filter keeps the builder's
        // default.
        val option =
            V2NIMCollectionOption.V2NIMCollectionOptionBuilder.builder().withCollectionType(type).build()
        V2MessageProvider.getCollectionListByOption(option, callback)
    }

    /**
     * 收藏消息
     */
    @JvmStatic
    fun addCollection(param: V2NIMAddCollectionParams, callback: FetchCallback<V2NIMCollection>?) {
        ALog.d(LIB_TAG, TAG, "collectMessage")
        // Full-params form of addCollection, for callers that already built
        // V2NIMAddCollectionParams.
        V2MessageProvider.addCollection(param, callback)
    }

    /**
     * 移除收藏
     * @param collections 收藏对象
     * @param callback 回调
     */
    @JvmStatic
    fun removeCollections(collections: List<V2NIMCollection>, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "removeCollection")
        // Batch form; removeCollection above wraps one item and calls the same provider method.
        V2MessageProvider.removeCollections(collections, callback)
    }

    /**
     *查询收藏。
     * @param option 查询收藏的条件。
     * @param callback 回调
     */
    @JvmStatic
    fun getCollections(option: V2NIMCollectionOption, callback: FetchCallback<List<V2NIMCollection>>?) {
        ALog.d(LIB_TAG, TAG, "queryCollection")
        // Unlike getCollectionList, the caller supplies the whole option.
        V2MessageProvider.getCollectionListByOption(option, callback)
    }

    /**
     *  根据消息引用获取消息
     * @param messageRefers 消息引用列表
     * @param callback 回调
     */
    @JvmStatic
    fun getMessageListByRefers(
        messageRefers: List<V2NIMMessageRefer>,
        callback: FetchCallback<List<IMMessageInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "queryMessageInfoByClientId")
        // Runs on Default. Enrichment below awaits each lookup in turn before the list is
        // delivered on Main.
        CoroutineScope(Dispatchers.Default).launch {
            // 根据消息引用列表获取消息信息
            val result = V2MessageProvider.getMessageListByRefers(messageRefers)
            // A failed lookup reports onError and stops before any enrichment.
            if (!result.success) {
                withContext(Dispatchers.Main) {
                    callback.onError(result.msg?.code ?: -1, result.msg?.message ?: "")
                }
                return@launch
            }
            val value = result.value
            // An empty or null result gives onSuccess with an empty list.
            if (value.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    callback.onSuccess(emptyList())
                }
                return@launch
            }
            val messageInfoList = value.map {
                IMMessageInfo(it)
            }
            // 返回值中没有自定义消息解析结果，需要自己解析
            messageInfoList.forEach {
                // Same custom-parse condition as getMessageList: a parser is registered, the type
                // is custom and the raw attachment is non-empty.
                if (ChatCustomMsgFactory.customParse != null) {
                    if (it.message.messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM &&
                        it.message.attachment != null &&
                        !TextUtils.isEmpty(it.message.attachment.raw)
                    ) {
                        it.attachment =
                            ChatCustomMsgFactory.customParse?.parse(it.message.attachment.raw)
                    }
                }
                // 将发送者的信息塞到 messageInfo 中
                val users =
                    ContactRepo.getFriendInfoListCoroutine(listOf(it.message.senderId))
                // One friend lookup per message, one after another. For example, 10 messages mean
                // 10 lookups, plus 10 more team member lookups if all are team messages. fromUser
                // is null when nothing is found.
                it.fromUser = users.firstOrNull()
                // 如果是群会话 还有群成员信息
                if (it.message.conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
                    // The team id is the target part of the message's conversation id.
                    val tid = V2NIMConversationIdUtil
                        .conversationTargetId(it.message.conversationId)
                    // The team type is always passed as normal, and only the sender's id is
                    // requested.
                    val teamMembers = TeamProvider.getTeamMemberListByIds(
                        tid!!,
                        V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL,
                        listOf(it.message.senderId)
                    )
                    // A failed or empty lookup leaves fromTeamMember null.
                    it.fromTeamMember = teamMembers.value?.firstOrNull()
                }
            }
            // Delivered only after every message has been enriched.
            withContext(Dispatchers.Main) {
                callback.onSuccess(messageInfoList)
            }
        }
    }

    /**
     *本地插入消息
     *@param message 消息
     *@param conversationId 会话ID
     *@param senderId 消息发送者id
     *@param createTime 消息创建时间,单位毫秒
     *@param callback 回调
     */
    @JvmStatic
    fun insertMessageToLocal(
        message: V2NIMMessage?,
        conversationId: String,
        senderId: String,
        createTime: Long,
        callback: FetchCallback<V2NIMMessage>?
    ) {
        ALog.d(LIB_TAG, TAG, "saveLocalMessage{$conversationId")
        // message may be null; it is passed through as is, together with the given sender and
        // creation time in milliseconds.
        V2MessageProvider.insertMessageToLocal(message, conversationId, senderId, createTime, callback)
    }

    /**
     * 搜索消息
     */
    @JvmStatic
    fun searchMessages(
        params: V2NIMMessageSearchParams,
        callback: FetchCallback<List<IMMessageInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "searchMessage{" + params.keyword)
        // Cloud search. Results are converted to IMMessageInfo by ConvertFetchCallback, with no
        // custom-attachment parsing or sender data.
        V2MessageProvider.searchCloudMessages(params, ConvertFetchCallback(callback) { messages ->
            messages.map { IMMessageInfo(it) }
        })
    }

    @JvmStatic
    fun addNotificationListener(listener: V2NIMNotificationListener) {
        // Goes straight to the notification provider; these listeners are not part of
        // messageObservers.
        V2NotificationProvider.addNotificationListener(listener)
    }

    @JvmStatic
    fun removeNotificationListener(listener: V2NIMNotificationListener) {
        // Must receive the same listener instance that was added.
        V2NotificationProvider.removeNotificationListener(listener)
    }

    /**
     * 下载合并转发消息
     * @param url 消息的url地址
     * @param path 存储地址
     * @param callback 回调
     */
    @JvmStatic
    fun downloadMultiMsg(url: String, path: String, callback: FetchCallback<List<IMMessageInfo>>?) {
        // Downloads and parses on IO. The callback is then posted to Main in a separate coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            // The file is saved to path, and that same path is read back below.
            val result = StorageProvider.downloadFile(url, path)
            val msgList = mutableListOf<IMMessageInfo>()
            if (result.success) {
                // 文件格式
                // 首行之后每行一条消息数据
                // 数据之间以\n换行
                /**
                 * {"count":2}
                 * data1
                 * ....
                 * datan
                 */
                val bytes = FileIOUtils.readFile2BytesByStream(path, null)
                // The whole file is read into memory. A null read leaves msgList empty.
                bytes?.let {
                    val content = String(bytes)
                    // For example, content with a header line and two data lines splits into three
                    // entries; the two after the header are parsed.
                    val list = content.split("\n")
                    // 跳过首行 从第二个开始
                    if (list.size > 1) {
                        // The first entry is the header and is never parsed as a message.
                        val messages = list.subList(1, list.size)
                        messages.forEach {
                            // 使用im 提供的api 解析
                            val message = V2NIMMessageConverter.messageDeserialization(it) ?: return@forEach
                            // 使用IMMessageInfo 包装
                            val messageInfo = IMMessageInfo(message)
                            //解析自定义消息
                            if (message.messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM) {
                                // A custom message's attachment is parsed only when a parser is
                                // registered; otherwise this sets null.
                                messageInfo.attachment =
                                    ChatCustomMsgFactory.customParse?.parse(message.attachment.raw)
                            }
                            msgList.add(messageInfo)
                        }
                    }
                }
            }
            // onSuccess is always called, with an empty list when the download or the file read
            // failed; onError is never called here.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onSuccess(msgList)
            }
        }
    }

    /**
     * 清空历史消息
     */
    @JvmStatic
    fun clearHistoryMessage(
        option: V2NIMClearHistoryMessageOption,
        callback: FetchCallback<Void>?
    ) {
        // Passed straight to the provider; the option decides which conversation is cleared.
        V2MessageProvider.clearHistoryMessage(option, callback)
    }

    /**
     * 停止ai消息流式返回
     * @param message [V2NIMMessage] 消息
     * @param param [V2NIMMessageAIStreamStopParams]
     */
    @JvmStatic
    fun stopAIStreamMessage(
        message: V2NIMMessage?,
        param: V2NIMMessageAIStreamStopParams,
        callback: FetchCallback<Void>?
    ) {
        // message may be null; both arguments are forwarded unchanged.
        V2MessageProvider.stopAIStreamMessage(message, param, callback)
    }

    /**
     * ai消息生成重试接口重试生成接口
     * @param message [V2NIMMessage] 消息
     * @param params [V2NIMMessageAIRegenParams]
     */
    @JvmStatic
    fun regenAIMessage(
        message: V2NIMMessage?,
        params: V2NIMMessageAIRegenParams?,
        callback: FetchCallback<Void>?
    ) {
        // Both message and params may be null and are forwarded unchanged.
        V2MessageProvider.regenAIMessage(message, params, callback)
    }

    /**
     * The single SDK listener that add/removeMessageListener register and unregister. It forwards
     * each SDK event to every current observer, and it drops events when there are no observers.
     */
    private val messageListener = object : V2NIMMessageListener {
        // one coroutine takes the received batches in the order they came and posts them to Main in that order
        private val received = Channel<List<V2NIMMessage>>(Channel.UNLIMITED).also { batches ->
            CoroutineScope(Dispatchers.Default).launch {
                // This loop keeps running for as long as the process lives, waiting on the channel
                // between batches.
                for (messages in batches) {
                    // Wrapping into IMMessageInfo happens here on Default, off the SDK's calling
                    // thread.
                    val messageInfoList = messages.map { IMMessageInfo(it) }
                    // Each batch is posted to Main in its own launch. The launches are made in
                    // channel order, so observers see batches in the order they came.
                    CoroutineScope(Dispatchers.Main).launch { messageObservers.forEach { it.onReceiveMessages(messageInfoList) } }
                }
            }
        }

        override fun onReceiveMessages(messages: List<V2NIMMessage>?) {
            ALog.d(LIB_TAG, TAG, "onReceiveMessages${messages?.size}")
            // Null or empty batches are dropped. So are batches that arrive while no observer is
            // registered; they are not replayed later.
            if (messages.isNullOrEmpty() || messageObservers.isEmpty()) {
                return
            }
            // The channel is unlimited, so the send does not wait or fail for lack of room.
            received.trySend(messages)
        }

        override fun onReceiveP2PMessageReadReceipts(readReceipts: MutableList<V2NIMP2PMessageReadReceipt>?) {
            // Unlike received messages, this and the following events are forwarded directly on
            // the thread the SDK uses, without switching to Main.
            if (readReceipts.isNullOrEmpty() || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onReceiveP2PMessageReadReceipts(readReceipts)
            }
        }

        override fun onReceiveTeamMessageReadReceipts(readReceipts: MutableList<V2NIMTeamMessageReadReceipt>?) {
            // Same path as the receipts filled by getTeamMessageReceipts, but here the SDK pushes
            // them.
            if (readReceipts.isNullOrEmpty() || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onReceiveTeamMessageReadReceipts(readReceipts)
            }
        }

        override fun onMessageRevokeNotifications(revokeNotifications: MutableList<V2NIMMessageRevokeNotification>?) {
            if (revokeNotifications.isNullOrEmpty() || messageObservers.isEmpty()) {
                return
            }
            // A new list of MessageRevokeNotification wrappers is built for each observer.
            messageObservers.forEach { listener ->
                listener.onMessageRevokeNotifications(revokeNotifications.map {
                    MessageRevokeNotification(
                        it
                    )
                })
            }
        }

        override fun onMessagePinNotification(pinNotification: V2NIMMessagePinNotification?) {
            // A single notification rather than a list, so only null is filtered.
            if (pinNotification == null || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onMessagePinNotification(pinNotification)
            }
        }

        override fun onMessageQuickCommentNotification(
            quickCommentNotification: V2NIMMessageQuickCommentNotification?
        ) {
            // Null is filtered; the notification is passed to observers unchanged.
            if (quickCommentNotification == null || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onMessageQuickCommentNotification(quickCommentNotification)
            }
        }

        override fun onMessageDeletedNotifications(messageDeletedNotifications: MutableList<V2NIMMessageDeletedNotification>?) {
            // Observers receive the SDK's own list, not wrappers.
            if (messageDeletedNotifications.isNullOrEmpty() || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onMessageDeletedNotifications(messageDeletedNotifications)
            }
        }

        override fun onClearHistoryNotifications(clearHistoryNotifications: MutableList<V2NIMClearHistoryNotification>?) {
            // Null or empty lists are dropped, like the other list events.
            if (clearHistoryNotifications.isNullOrEmpty() || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onClearHistoryNotifications(clearHistoryNotifications)
            }
        }

        override fun onSendMessage(message: V2NIMMessage?) {
            // Forwarded as the raw SDK message, not wrapped in IMMessageInfo.
            if (message == null || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onSendMessage(message)
            }
        }

        override fun onReceiveMessagesModified(messages: MutableList<V2NIMMessage>?) {
            // Only null is filtered here, so an empty list still reaches observers, unlike the
            // other list events.
            if (messages == null || messageObservers.isEmpty()) {
                return
            }
            messageObservers.forEach {
                it.onReceiveMessagesModified(messages)
            }
        }
    }
}
