/*
 * Bridges the IM SDK's chatroom, login, message and conversation callbacks to the kit's own
 * listener registries and single-slot callbacks. SDK observers and listener adapters filter
 * incoming events, convert them to kit types and fan them out through ListenerRegistry instances
 * or the passThroughAction and receiveSessionAction lambdas. Chatroom messages are kept only for
 * rooms in joinedChatroomIds, and V2 traffic is narrowed to P2P custom messages and P2P
 * conversations. Received custom messages are cached per conversation in v2MsgCache so later
 * deletion notifications can be turned back into kit messages, and clear-history notifications
 * drop that cache. Login state is mirrored into a StateFlow that is seeded on first access and
 * then kept in sync by loginListener.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.nos.model.NosTransferProgress
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation
import com.netease.nimlib.sdk.v2.message.V2NIMClearHistoryNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageDeletedNotification
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class IMRepositoryImplV2 : IMRepository {


    private val onlineStatusChangeListeners = ListenerRegistry<IMChatroomOnlineStatusChangeListener>()
    private val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()
    private val recentContactMessageListeners = ListenerRegistry<IMRecentSessionListener>()
    private val recentContactMessageDeletedListeners = ListenerRegistry<IMSessionMessageDeletedListener>()
    private val recentContactMessageAllDeletedListeners = ListenerRegistry<IMSessionMessageAllDeletedListener>()

    /**
     * chatroomMsgObserver drops every message whose sessionId is not in this set, so a room must
     * be added here before its messages reach chatroomMessageListeners.
     */
    private val joinedChatroomIds = mutableSetOf<String>() // 加入聊天室的roomId
    /**
     * Filled only by v2MessageListener.onReceiveMessages and drained by deletion and clear-history
     * notifications, so a deleted message that never arrived through onReceiveMessages yields no
     * onMessageDeleted callback.
     */
    private val v2MsgCache = mutableMapOf<String, MutableMap<String, V2NIMMessage>>() // Map<conversationId, Map<uuid, V2NIMMessage>>

    /**
     * Lazy, so the seed value comes from currentLoginStatus() at first use rather than at
     * construction; true means exactly V2NIM_LOGIN_STATUS_LOGINED.
     */
    private val curLoginStatus by lazy {
        MutableStateFlow(currentLoginStatus() == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED)
    }

    private val chatRoomService by lazy { NIMClient.getService(ChatRoomService::class.java) }

    /**
     * Single slot: assigning replaces any previous handler, and while it is null the matching
     * events are silently dropped.
     */
    private var passThroughAction: ((String) -> Unit)? = null
    private var receiveSessionAction: ((List<IMCustomSessionMessage>) -> Unit)? = null

    private val _passThroughObserver by lazy {
        Observer<PassthroughNotifyData> { data ->
            val body = data?.body
            // Null or empty bodies are filtered out, so passThroughAction is never invoked with an
            // empty string.
            if (!body.isNullOrEmpty()) {
                passThroughAction?.invoke(body)
            }
        }
    }

    private val chatroomStatusObserver by lazy {
        Observer<ChatRoomStatusChangeData> { statusChangeData ->
            onlineStatusChangeListeners.notifyListeners {
                it.onOnlineStatusChanged(statusChangeData)
            }
        }
    }

    private val chatroomClientListener = object : ChatroomClientListenerEmpty() {
        override fun onKickedOut(result: ChatRoomKickOutEvent) {
            // Only the three kick reasons mapped by code() produce a notification; any other
            // reason, or a null one, is ignored.
            val code = code(result.reason)
            if (code != null) {
                onlineStatusChangeListeners.notifyListeners {
                    it.onKickedOut(result.roomId, code)
                }
            }
        }

        private fun code(reason: ChatRoomEventEnum?): Int? = when (reason) {
            ChatRoomEventEnum.CHAT_ROOM_EVENT_KICKED -> RoomSdkConstant.CHATROOM_KICK_CODE_SERVER
            ChatRoomEventEnum.CHAT_ROOM_EVENT_MANAGER_KICKED -> RoomSdkConstant.CHATROOM_KICK_CODE_MANAGER
            ChatRoomEventEnum.CHAT_ROOM_EVENT_BLACKLISTED_BY_MANAGER -> RoomSdkConstant.CHATROOM_KICK_CODE_BLACKLIST
            else -> null
        }
    }

    private val chatroomMsgObserver by lazy {
        Observer<List<ChatRoomMessage>> { messages ->
            messages.filter {
                it.sessionType == SessionTypeEnum.ChatRoom && joinedChatroomIds.contains(it.sessionId)
            }.groupBy {
                it.sessionId
            }.mapValues { (_, msgList) ->
                msgList.mapNotNull { convertChatroomMessage(it) }
            }.forEach { (chatroomId, messages) ->
                chatroomMessageListeners.notifyListeners {
                    it.onReceiveChatroomMessages(chatroomId, messages)
                }
            }
        }
    }

    private val chatroomMsgStatusObserver = Observer<ChatRoomMessage> { message ->
        this.onChatroomMsgStatus(message)
    }


    private val chatroomMsgAttachmentObserver = Observer<AttachmentProgress> { progress ->
        this.onChatroomMsgAttachment(progress)
    }

    private val fileTransferProgressObserver = Observer<NosTransferProgress> { progress ->
        this.onFileTransferProgress(progress)
    }

    private val loginListener = object : V2LoginListenerAdapter() {

        override fun onLoginStatus(status: V2NIMLoginStatus?) {
            super.onLoginStatus(status)
            // The flow is updated before the auth event is sent, so listeners reacting to the
            // event already see the new value; transitional statuses set it to false and emit no
            // event.
            curLoginStatus.update { status == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED }
            when (status) {
                V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT -> IMAuthEvent.LOGGED_OUT
                V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED -> IMAuthEvent.LOGGED_IN
                else -> null
            }?.let {
                notifyAuthEvent(it)
            }
        }

        override fun onKickedOffline(detail: V2NIMKickedOfflineDetail?) {
            super.onKickedOffline(detail)
            notifyAuthEvent(IMAuthEvent.KICK_OUT)
        }

        override fun onConnectStatus(status: V2NIMConnectStatus?) {
            super.onConnectStatus(status)
            // A disconnect is reported as NET_BROKEN only while the user is not logged out, so a
            // disconnect occurring while logged out raises no event.
            if (status == V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED &&
                currentLoginStatus() != V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT
            ) {
                notifyAuthEvent(IMAuthEvent.NET_BROKEN)
            }
        }
    }


    private val v2MessageListener = object : V2NIMMessageListenerAdapter() {
        override fun onReceiveMessages(messages: MutableList<V2NIMMessage>?) {
            messages ?: return
            // Only P2P custom messages pass. Grouping by conversation means receiveSessionAction
            // is invoked once per conversation, e.g. three messages in X and one in Y give two
            // invocations.
            messages.filter {
                it.conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P &&
                    it.messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM
            }.groupBy {
                it.conversationId
            }.forEach { (convId, msgList) ->
                val uuid2MsgV2 = v2MsgCache.getOrPut(convId) { mutableMapOf() }
                msgList.map {
                    uuid2MsgV2[it.messageClientId] = it
                    convertToIMCustomSessionMessage(it)
                }.let {
                    receiveSessionAction?.invoke(it)
                }
            }
        }

        override fun onMessageDeletedNotifications(messageDeletedNotifications: MutableList<V2NIMMessageDeletedNotification>?) {
            messageDeletedNotifications?.forEach {
                val uuid = it.messageRefer.messageClientId
                val conversationId = it.messageRefer.conversationId
                val conversationType = it.messageRefer.conversationType
                // The cache entry is removed before the type check, so it is dropped even when no
                // listener is notified; messages missing from the cache are skipped.
                val msg = v2MsgCache[conversationId]?.remove(uuid)
                if (msg == null || conversationType != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
                    return@forEach
                }
                val imMessage = convertToIMCustomSessionMessage(msg)
                recentContactMessageDeletedListeners.notifyListeners {
                    it.onMessageDeleted(imMessage)
                }
            }
        }

        override fun onClearHistoryNotifications(clearHistoryNotifications: MutableList<V2NIMClearHistoryNotification>?) {
            clearHistoryNotifications?.forEach {
                val convId = it.conversationId
                // Clearing the removed map as well as unlinking it empties it for any code still
                // holding a reference.
                v2MsgCache.remove(convId)?.clear()
                // Unlike single deletions, clear-history notifications are forwarded for every
                // conversation type, with the target id and type both derived from the
                // conversation id.
                val sessionId = V2NIMConversationIdUtil.conversationTargetId(it.conversationId)
                val type = V2NIMConversationIdUtil.conversationType(it.conversationId)
                val sessionType = type.toRoomSessionType()
                recentContactMessageAllDeletedListeners.notifyListeners {
                    it.onMessageAllDeleted(sessionId, sessionType)
                }
            }
        }
    }

    private val conversationListener = object : V2ConversationListenerAdapter() {
        override fun onConversationChanged(conversationList: MutableList<V2NIMConversation>?) {
            conversationList ?: return
            // Conversations without a last message still produce a change, with empty messageId
            // and content, a null userId and timestamp 0.
            val changes = conversationList.filter {
                it.type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P
            }.map {
                val convId = it.conversationId
                IMCustomSessionChange(
                    sessionId = V2NIMConversationIdUtil.conversationTargetId(convId),
                    sessionType = it.type.toRoomSessionType(),
                    userId = it.lastMessage?.messageRefer?.senderId,
                    nickname = it.name,
                    messageId = it.lastMessage?.messageRefer?.messageClientId ?: "",
                    unreadCount = it.unreadCount,
                    content = it.lastMessage?.attachment?.raw ?: "",
                    timestamp = it.lastMessage?.messageRefer?.createTime ?: 0L,
                )
            }
            // When the filter leaves no P2P conversations, no callback fires at all rather than
            // one with an empty list.
            if (changes.isNotEmpty()) {
                recentContactMessageListeners.notifyListeners {
                    it.onSessionChanged(changes)
                }
            }
        }
    }
}
