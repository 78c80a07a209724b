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

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.auth.AuthProvider
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.ChatroomClientListenerEmpty
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomEventEnum
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRecallAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.GetMessagesByTagsParam
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.misc.MiscService
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.nos.NosService
import com.netease.nimlib.sdk.nos.NosServiceObserve
import com.netease.nimlib.sdk.nos.model.NosTransferProgress
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginDetailListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginAuthType
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientChange
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption
import com.netease.nimlib.sdk.v2.chatroom.params.V2NIMChatroomEnterParams
import com.netease.nimlib.sdk.v2.chatroom.provider.V2NIMChatroomLinkProvider
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation
import com.netease.nimlib.sdk.v2.message.V2NIMClearHistoryNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageDeletedNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.ifNotEmpty
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.XKitLog
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.provider.ConversationProvider
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.NERoomChatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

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
                it.onIMChatroomOnlineStatusChanged(statusChangeData)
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
                    it.onReceiveIMChatroomMessage(chatroomId, messages)
                }
            }
        }
    }

    private val chatroomKickOutObserver = Observer<ChatRoomKickOutEvent> { event ->
        chatroomClientListener.onKickedOut(event)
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
                recentContactMessageDeletedListeners.notifyListeners { listener ->
                    listener.onSessionMessageDeleted(imMessage)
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
                recentContactMessageAllDeletedListeners.notifyListeners { listener ->
                    listener.onSessionMessageAllDeleted(sessionId, sessionType)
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
                    fromAccount = it.lastMessage?.messageRefer?.senderId,
                    fromNick = it.name,
                    messageId = it.lastMessage?.messageRefer?.messageClientId ?: "",
                    unreadCount = it.unreadCount,
                    attachment = it.lastMessage?.attachment?.raw ?: "",
                    time = it.lastMessage?.messageRefer?.createTime ?: 0L,
                )
            }
            // When the filter leaves no P2P conversations, no callback fires at all rather than
            // one with an empty list.
            if (changes.isNotEmpty()) {
                recentContactMessageListeners.notifyListeners {
                    it.onReceiveIMRecentSessionMessage(changes)
                }
            }
        }
    }

    companion object {
        private const val TAG = "IMRepositoryImplV2"

        private var hasInitialized = false

        /**
         * Read from IMKitClient once, when the companion object is first initialized, and shared by
         * all instances.
         */
        internal val version: String = IMKitClient.getSDKVersion()
    }

    /**
     * 重复使用 IM 的方式登录，区别于普通登录
     * 外部初始化且登录，房间通过 NERoomKit 登录
     */
    private var reuseIM = false

    private var authType: Int? = null
    private var imDynamicToken: String? = null

    private val authListeners = HashSet<IMAuthListener>()

    // Suspends until the login status flow reports a logged-in state.
    private suspend fun ensureLoggedIn() {
        if (!curLoginStatus.value) {
            curLoginStatus.firstOrNull { it }
        }
    }

    override fun initialize(
        context: Context,
        roomKitOptions: NERoomKitOptions,
        serverConfig: NEIMServerConfig?,
        callback: NECallback<Unit>,
    ) {
        if (hasInitialized) {
            callback.successWith(Unit)

            return
        }

        if (!context.isMainProcess) {
            callback.successWith(Unit)

            return
        }
        if (!IMKitClient.hasInit()) {
            // 使用 IMKit 初始化
            val sdkOptions = SDKOptions()
            sdkOptions.enableV2CloudConversation = true
            sdkOptions.sdkStorageRootPath = XKitLog.getNimSDKRootPath(context)
            sdkOptions.serverConfig = normalizeToServerAddresses(serverConfig)
            sdkOptions.disableAwake = true
            sdkOptions.appKey = roomKitOptions.appKey
            sdkOptions.sessionReadAck = true
            sdkOptions.loginCustomTag = Gson().toJson(
                mapOf(
                    "deviceId" to DeviceId.value,
                    "appId" to sdkOptions.appKey
                )
            )
            roomKitOptions.mixPushConfig?.let {
                RoomLog.i(TAG, "mixPushConfig:${roomKitOptions.mixPushConfig}")
                sdkOptions.mixPushConfig = MixPushConfig.fromJson(it.toJson())
            }
            try {
                roomKitOptions.extras.run {
                    authType = get("imAuthType") as? Int
                    imDynamicToken = get("imDynamicToken") as? String
                    if (isImDynamicTokenAuthType()) {
                        sdkOptions.authProvider = AuthProvider {
                            imDynamicToken
                        }
                        RoomLog.i(TAG, "authProvider,imDynamicToken:${imDynamicToken?.let { "***" }}")
                    }
                }
            } catch (e: Exception) {
                RoomLog.e(TAG, "e:$e")
            }

            IMKitClient.init(
                context,
                sdkOptions,
                null
            )
            val lifecycleObserverService = NIMClient.getService(SdkLifecycleObserver::class.java)
            lifecycleObserverService.observeMainProcessInitCompleteResult(
                object : Observer<Boolean> {
                    override fun onEvent(t: Boolean?) {
                        lifecycleObserverService.observeMainProcessInitCompleteResult(this, false)
                        onInitializationCompleted(t == true)
                        callback.successWith(Unit)
                    }
                },
                true
            )
        } else {
            onInitializationCompleted(true)
            callback.successWith(Unit)
        }
    }

    private fun onInitializationCompleted(success: Boolean) {
        if (success && !hasInitialized) {
            Companion.hasInitialized = true
            IMKitClient.addLoginListener(loginListener)
            IMKitClient.addLoginDetailListener(loginListener)
        }
    }

    override fun addAuthListener(listener: IMAuthListener) {
        authListeners.add(listener)
    }

    override fun removeAuthListener(listener: IMAuthListener) {
        authListeners.remove(listener)
    }

    override fun addChatroomOnlineStatusChangeListener(listener: IMChatroomOnlineStatusChangeListener) {
        onlineStatusChangeListeners.addListener(listener)
    }

    override fun removeChatroomOnlineStatusChangeListener(listener: IMChatroomOnlineStatusChangeListener) {
        onlineStatusChangeListeners.removeListener(listener)
    }

    override fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.addListener(listener)
    }

    override fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.removeListener(listener)
    }

    override fun login(
        account: String,
        imStaticToken: String,
        appKey: String,
        callback: NECallback<Unit>,
    ) {
        return loginByAuthType(
            account = account,
            imStaticToken = imStaticToken,
            appKey = appKey,
            authType = null,
            callback = callback
        )
    }

    override fun loginByAuthType(
        account: String,
        imStaticToken: String,
        appKey: String,
        authType: String?,
        callback: NECallback<Unit>,
    ) {
        reuseIM = IMKitClient.hasLogin()
        RoomLog.i(TAG, "loginByAuthType: account=$account, authType=$authType, reuseIM=$reuseIM")

        if (!reuseIM) {
            // Sync up context appKey with NIMClient appKey.
            val loginOption = V2NIMLoginOption()
            if (authType == "4") {
                loginOption.authType = V2NIMLoginAuthType.V2NIM_LOGIN_AUTH_TYPE_DYNAMIC_TOKEN
                loginOption.setTokenProvider {
                    imDynamicToken
                }
            }
            if (appKey != NIMClient.getAppKey()) {
                val currentAppKey = NIMClient.getAppKey()?.take(6) ?: ""
                val newAppKeyPrefix = appKey.take(6)
                RoomLog.i(TAG, "Need update IM appKey: $currentAppKey** -> $newAppKeyPrefix**")

                val resultError = NIMClient.updateAppKey(appKey)
                RoomLog.i(TAG, "Update IM appKey result: ${resultError.code} ${resultError.desc}")
            }
            IMKitClient.login(
                account,
                imStaticToken,
                loginOption,
                object : FetchCallback<Void> {
                    override fun onSuccess(data: Void?) {
                        setupObservers(true)
                        callback.successWith(Unit)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        callback.onResult(errorCode, errorMsg)
                    }
                }
            )
        } else {
            if (NIMClient.getService(V2NIMLoginService::class.java)
                    .loginStatus == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED
            ) {
                if (account != IMKitClient.account()) {
                    callback.onResult(100005, "reuse IM, but IM account not match")
                } else {
                    callback.successWith(Unit)
                    setupObservers(true)
                }
            } else {
                callback.onResult(100004, "reuse IM, but IM not login")
            }
        }
    }

    private fun currentLoginStatus(): V2NIMLoginStatus {
        return NIMClient.getService(V2NIMLoginService::class.java).loginStatus
    }

    override fun logout(callback: NECallback<Unit>) {
        if (
            reuseIM ||
            currentLoginStatus() == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT
        ) {
            setupObservers(false)
            callback.successWith(Unit)
        } else {
            IMKitClient.logout(
                VoidFetchCallback(
                    callback,
                    { setupObservers(false) }
                )
            )
        }
    }

    override fun observePassThroughData(action: ((String) -> Unit)?) {
        RoomLog.d(TAG, "set passThroughAction: $action")
        passThroughAction = action
    }

    override fun observeReceiveSessionData(action: ((List<IMCustomSessionMessage>) -> Unit)?) {
        RoomLog.d(TAG, "observeReceiveSessionData ")
        receiveSessionAction = action
    }

    override fun addSessionChangeListener(listener: IMRecentSessionListener) {
        RoomLog.d(TAG, "addConversationChangeListener ")
        recentContactMessageListeners.addListener(listener)
    }

    override fun removeSessionChangeListener(listener: IMRecentSessionListener) {
        RoomLog.d(TAG, "removeConversationChangeListener ")
        recentContactMessageListeners.removeListener(listener)
    }

    override fun addSessionMessageDeletedListener(listener: IMSessionMessageDeletedListener) {
        RoomLog.d(TAG, "addSessionDeletedListener ")
        recentContactMessageDeletedListeners.addListener(listener)
    }

    override fun removeSessionMessageDeletedListener(listener: IMSessionMessageDeletedListener) {
        RoomLog.d(TAG, "removeSessionDeletedListener ")
        recentContactMessageDeletedListeners.removeListener(listener)
    }

    override fun addSessionMessageAllDeletedListener(listener: IMSessionMessageAllDeletedListener) {
        RoomLog.d(TAG, "addSessionAllDeletedListener ")
        recentContactMessageAllDeletedListeners.addListener(listener)
    }

    override fun removeSessionMessageAllDeletedListener(listener: IMSessionMessageAllDeletedListener) {
        RoomLog.d(TAG, "removeSessionAllDeletedListener ")
        recentContactMessageAllDeletedListeners.removeListener(listener)
    }

    private fun conversationId(sessionId: String, sessionType: NERoomSessionTypeEnum): String {
        return V2NIMConversationIdUtil.conversationId(sessionId, sessionType.toIMSessionType())
    }

    private fun convertToSessionMessage(from: V2NIMMessage): NERoomSessionMessage {
        return NERoomSessionMessage(
            from.senderId,
            from.conversationType.toRoomSessionType(),
            from.messageClientId,
            from.attachment?.raw ?: "",
            from.createTime
        )
    }

    override suspend fun queryUnreadMessageList(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<List<NERoomSessionMessage>>,
    ) {
        RoomLog.d(TAG, "queryUnreadMessageList sessionId:$sessionId,sessionType:$sessionType")
        ConversationProvider.getUnreadCountByIds(
            listOf(conversationId(sessionId, sessionType)),
            object : FetchCallback<Int> {
                override fun onSuccess(data: Int?) {
                    val count = data ?: 0
                    if (count <= 0) {
                        callback.successWith(emptyList())
                        return
                    }
                    // Load the unread messages and cache them so they can be deleted by client id later.
                    val conversationId = conversationId(sessionId, sessionType)
                    val option = V2NIMMessageListOption()
                    option.setConversationId(conversationId)
                    option.setLimit(count)
                    NIMClient.getService(V2NIMMessageService::class.java).getMessageList(
                        option,
                        { messages ->
                            val list = messages ?: emptyList()
                            val cache = v2MsgCache.getOrPut(conversationId) { mutableMapOf() }
                            list.forEach { cache[it.messageClientId] = it }
                            callback.successWith(list.map { convertToSessionMessage(it) })
                        },
                        { error ->
                            callback.onResult(error.code, error.desc)
                        }
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    callback.onResult(errorCode, errorMsg)
                }
            }
        )
    }

    override suspend fun clearUnreadCount(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>,
    ) {
        RoomLog.d(TAG, "clearUnreadCount sessionId:$sessionId,sessionType:$sessionType")
        ConversationProvider.clearUnreadCountByIds(
            listOf(conversationId(sessionId, sessionType)),
            VoidFetchCallback(callback)
        )
    }

    override suspend fun deleteSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        messageIdList: List<String>,
        callback: NECallback<Unit>,
    ) {
        RoomLog.d(TAG, "deleteSessionMessage sessionId:$sessionId,sessionType:$sessionType,messageIdList:$messageIdList")
        val conversationId = conversationId(sessionId, sessionType)
        val idList = messageIdList.mapNotNull {
            v2MsgCache[conversationId]?.get(it)
        }
        V2MessageProvider.deleteMessages(
            messages = idList.toList(),
            null,
            true,
            VoidFetchCallback(callback)
        )
    }

  /*
   * Connects the room kit's IM calls to the IM SDK. Session history is cleared and paged through the
   * V2 message provider. Chatroom joins, tag updates, broadcast custom messages and leaves go
   * through the chatroom service. SDK results are passed to NECallback with code 0 on success, and
   * on failure with the SDK's code or -1. State kept across calls includes the joined room ids, a
   * uuid-to-message map that is pruned when a room is left, and a per-conversation cache of fetched
   * V2 messages keyed by client id.
   */

  /**
   * The conversation id is built from both the session id and its type, so the same id with a
   * different type clears a different conversation.
   */
  override suspend fun deleteAllSessionMessage(
      sessionId: String,
      sessionType: NERoomSessionTypeEnum,
      callback: NECallback<in Unit>
  ) {
    RoomLog.d(
        "IMRepositoryImplV2",
        "deleteAllSessionMessage  sessionId:$sessionId,sessionType:$sessionType")
    val option =
        V2NIMClearHistoryMessageOption.V2NIMClearHistoryMessageOptionBuilder.builder(
                conversationId(sessionId, sessionType))
            .build()
    V2MessageProvider.clearHistoryMessage(option, VoidFetchCallback(callback))
  }

  override fun getSessionMessagesHistory(
      param: NERoomGetSessionMessagesHistoryParam?,
      callback: NECallback<in List<NERoomSessionMessage>>
  ) {
    // A null param or a null sessionId fails with -1 before any SDK call is made.
    val sessionId = param?.sessionId
    if (param == null || sessionId == null) {
      RoomLog.d("IMRepositoryImplV2", "getSessionMessagesHistory onFailed,sessionId is null")
      CallbackExt.onResult(callback, -1, "sessionId is null")
      return
    }
    RoomLog.d("IMRepositoryImplV2", "getSessionMessagesHistory param:$param")

    val conversationId = conversationId(sessionId, param.sessionType)
    // Missing values fall back to a limit of 20, begin and end times of 0, and ascending order;
    // for example, a param with only sessionId set asks for 20 messages ascending.
    val options =
        V2NIMMessageListOption.V2NIMMessageListOptionBuilder.builder(conversationId)
            .withLimit(param.limit ?: 20)
            .withBeginTime(param.fromTime ?: 0)
            .withEndTime(param.toTime ?: 0)
            .withDirection(directionEnum(param.order))
            .build()
    // Each fetched message is cached under its messageClientId, replacing any earlier copy with
    // the same id, before it is converted; a null list gives an empty result.
    V2MessageProvider.getMessageList(options, FetchCallbackAdapter(callback) { rawV2Msgs ->
        val uuid2MsgV2 = v2MsgCache.getOrPut(conversationId) { mutableMapOf() }
        rawV2Msgs?.map {
            uuid2MsgV2[it.messageClientId] = it
            convertToSessionMessage(it)
        }?.toList() ?: emptyList()
    })
  }

  override suspend fun sendBroadcastCustomMessage(
      chatroomId: String,
      receivers: List<String>?,
      message: String,
      senderExtension: Map<String, Any>?,
      chatroomType: NEChatroomType,
      callback: NECallback<in NERoomChatMessage>?
  ) {
    // An empty message string fails with -1 and sends nothing; with a null callback that failure
    // is silent.
    if (TextUtils.isEmpty(message)) {
      callback?.let { CallbackExt.onResult(it, -1, "Message is empty") }
      return
    }
    sendChatroomMessage(
        chatroomId,
        receivers,
        null,
        {
          // The attachment ignores its flag and returns the raw string, so the message text is
          // used as the custom payload unchanged.
          ChatRoomMessageBuilder.createChatRoomCustomMessage(
              chatroomId, MsgAttachment { _ -> message })
        },
        senderExtension,
        chatroomType,
        callback)
  }

  /**
   * A null order, like ASC, maps to ascending.
   */
  private fun directionEnum(order: NEMessageSearchOrder?): V2NIMMessageQueryDirection =
      when (order) {
        NEMessageSearchOrder.BACKWARD -> V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC
        NEMessageSearchOrder.FORWARD -> V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
        else -> V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
      }

  override suspend fun updateChatroomTags(
      chatroomId: String,
      tags: String,
      notifyTargetTags: String?,
      callback: NECallback<in Unit>?
  ) {
    RoomLog.d(
        "IMRepositoryImplV2",
        "updateChatroomTags roomId:$chatroomId,tags:$tags,notifyTargetTags:$notifyTargetTags")
    // The await suspends until the SDK reports the outcome, so the callback fires only after the
    // update completes.
    val result = chatRoomService
        .updateChatRoomTags(chatroomId, ChatRoomTagsInfo().apply {
          this.tags = tags
          if (notifyTargetTags != null) this.notifyTargetTags = notifyTargetTags
        }).await()
    if (result.success) {
      RoomLog.d("IMRepositoryImplV2", "updateChatRoomTags onSuccess")
      callback?.let { CallbackExt.onResult(it, 0, "updateChatRoomTags success") }
    } else {
      RoomLog.d("IMRepositoryImplV2", "updateChatRoomTags onFailed,msg:${result.msg}")
      // On failure, the code comes from result.msg, or is -1 when msg is null.
      callback?.let { CallbackExt.onResult(it, result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun joinChatroom(
      chatroomId: String,
      nickname: String?,
      avatar: String?,
      tags: String?,
      notifyTargetTags: String?,
      callback: NECallback<in Unit>?
  ) {
    RoomLog.d(
        "IMRepositoryImplV2",
        "joinChatroom roomId:$chatroomId,nickname:$nickname,tags:$tags,notifyTargetTags:$notifyTargetTags")
    if (TextUtils.isEmpty(chatroomId)) {
        // An empty room id fails with -1 right away, before any link lookup or login attempt.
        callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
      return
    }
    // The link address lookup is only logged; the join does not wait for it.
    NIMClient.getService(V2NIMLoginService::class.java)
        .getChatroomLinkAddress(
            chatroomId,
            { chatroomLinks ->
              RoomLog.d("IMRepositoryImplV2", "getChatroomLinkAddress chatroomLinks:$chatroomLinks")
            },
            {})
    val enterChatRoomData = EnterChatRoomData(chatroomId)
    // Because the provider is a lambda, it returns the token held at request time, not the value
    // held when the join began.
    if (isImDynamicTokenAuthType()) {
      enterChatRoomData.loginAuthType = NERoomIMAuthType.DYNAMIC.ordinal
      enterChatRoomData.setChatRoomAuthProvider { _, _ -> imDynamicToken!! }
      RoomLog.i(
          "IMRepositoryImplV2",
          "enterChatRoom,loginAuthType:${NERoomIMAuthType.DYNAMIC.ordinal}")
    }
    // Nickname and avatar are applied only when non-empty, but tags and notifyTargetTags are
    // applied whenever non-null, so an empty tags string is still sent.
    if (nickname.isNullOrEmpty().not()) {
      enterChatRoomData.nick = nickname
    }
    if (avatar.isNullOrEmpty().not()) {
      enterChatRoomData.avatar = avatar
    }
    if (tags != null) {
      enterChatRoomData.tags = tags
    }
    if (notifyTargetTags != null) {
      enterChatRoomData.notifyTargetTags = notifyTargetTags
    }

    // Outside independent mode the room relies on the account login, so one login attempt is made,
    // capped at 30 s; on timeout the result is null and the join is attempted anyway.
    if (!enterChatRoomData.isIndependentMode) {
      if (curLoginStatus.value.not()) {
        // 账号未登录尝试登录一次
        withTimeoutOrNull(30000L) { ensureLoggedIn() }
      }
    }

    val result = chatRoomService.enterChatRoom(enterChatRoomData).await()
    if (result.success) {
      RoomLog.d("IMRepositoryImplV2", "joinChatroom onSuccess")
      // A room is recorded only after the service confirms entry.
      joinedChatroomIds.add(chatroomId)
      callback?.let { CallbackExt.onResult(it, 0, "joinChatroom success") }
    } else {
      RoomLog.e("IMRepositoryImplV2", "joinChatroom onFailed,msg:${result.msg}")
      callback?.let { CallbackExt.onResult(it, result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override fun leaveChatroom(chatroomId: String) {
    RoomLog.d("IMRepositoryImplV2", "leaveChatroom roomId:$chatroomId")
    // Cached messages for the room are pruned before the exit call, and the exit's outcome is not
    // observed here.
    uuid2Msg.removeWhen { _, message -> message.sessionId == chatroomId }
    joinedChatroomIds.remove(chatroomId)
    chatRoomService.exitChatRoom(chatroomId)
  }

  /*
   * Sends chatroom text, image and file messages through the chatroom service and tracks attachment
   * downloads for the messages it holds. Each public send method checks its own input first. It then
   * passes a builder lambda to sendChatroomMessage, which checks the room and receivers, builds the
   * message, adds the extension and recipients, optionally registers it under a caller key, awaits
   * the send and reports through the callback. uuid2Msg and key2Uuid are shared between sending and
   * downloadAttachment. downloadAttachmentJobs links downloadAttachment to cancelDownloadAttachment,
   * so a cancel finds a job only after a download has started and before its callback has fired.
   */

    // message UUID 到消息实例的映射
    private val uuid2Msg = mutableMapOf<String, IMMessage>()

    // 用户自定义的消息 key 到消息 UUID 的映射
    private val key2Uuid = mutableMapOf<String, String>()

    // UUID 到下载任务的映射
    private val downloadAttachmentJobs = mutableMapOf<String, AbortableFuture<*>>()

    /**
     * Text messages are always sent with a null key, so they are never stored in uuid2Msg and
     * cannot be used by downloadAttachment or the key lookup.
     */
    override suspend fun sendChatroomTextMessage(
        chatroomId: String,
        receivers: List<String>?,
        message: String,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        // The message parameter is non-null, so only "" is rejected here, with -1, before the room
        // id is checked.
        if (TextUtils.isEmpty(message)) {
            callback?.onResult(-1, "Message is empty")
            return
        }
        sendChatroomMessage(
            chatroomId = chatroomId,
            receivers = receivers,
            messageKey = null,
            messageBuilder = ChatroomTextMessageFactory(chatroomId, message),
            senderExtension = senderExtension,
            chatroomType = chatroomType,
            callback = callback
        )
    }

    /**
     * The file-existence check runs before the room id check in sendChatroomMessage, so a missing
     * image reports its path even when chatroomId is also empty.
     */
    override suspend fun sendChatroomImageMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        imagePath: String,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        // The same File instance is captured by the builder lambda, so the file that was checked
        // is the one that gets attached.
        val imageFile = File(imagePath)
        if (!imageFile.exists()) {
            callback?.onResult(-1, "Image file not exists: $imagePath")
            return
        }
        sendChatroomMessage(
            chatroomId = chatroomId,
            receivers = receivers,
            messageKey = messageKey,
            messageBuilder = ChatroomImageMessageFactory(chatroomId, imageFile),
            senderExtension = senderExtension,
            chatroomType = chatroomType,
            callback = callback
        )
    }

    /**
     * Same flow as the image send, differing only in the builder and the error text.
     */
    override suspend fun sendChatroomFileMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        filePath: String,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        val file = File(filePath)
        if (!file.exists()) {
            callback?.onResult(-1, "File not exists: $filePath")
            return
        }
        sendChatroomMessage(
            chatroomId = chatroomId,
            receivers = receivers,
            messageKey = messageKey,
            messageBuilder = ChatroomFileMessageFactory(chatroomId, file),
            senderExtension = senderExtension,
            chatroomType = chatroomType,
            callback = callback
        )
    }

    /**
     * Reusing a key overwrites its UUID mapping, but the older message stays in uuid2Msg until
     * removeMessage is called with its own UUID.
     */
    private fun addMessage(messageKey: String, msg: IMMessage) {
        uuid2Msg[msg.uuid] = msg
        key2Uuid[messageKey] = msg.uuid
    }

    private fun removeMessage(uuid: String) {
        uuid2Msg.remove(uuid)
        // Every key pointing at this UUID is dropped, so several keys that alias one message are
        // all cleared together.
        key2Uuid.removeWhen { _, value -> value == uuid }
    }

    /**
     * Returns null when the UUID is not tracked. Otherwise it scans key2Uuid linearly, and because
     * mutableMapOf keeps insertion order, the earliest key mapped to the UUID wins.
     */
    private fun getMsgKeyFromMsgUuid(uuid: String): String? {
        if (!uuid2Msg.containsKey(uuid)) {
            return null
        }
        for (entry in key2Uuid.entries) {
            if (entry.value == uuid) {
                return entry.key
            }
        }
        return null
    }

    /**
     * Shared by all three public sends. It returns early with -1 for an empty room id or an empty
     * receiver entry, and otherwise always reports exactly once through the callback after the
     * send completes.
     */
    private suspend fun sendChatroomMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String?,
        messageBuilder: () -> ChatRoomMessage,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        RoomLog.d(
            TAG,
            "Send chatroom message roomId: $chatroomId, " +
                "receivers: ${receivers?.joinToString()} " +
                "messageKey: $messageKey senderExtension: $senderExtension"
        )
        if (chatroomId.isEmpty()) {
            RoomLog.e(TAG, "Send chatroom message fail: empty roomId")
            callback?.onResult(-1, "RoomId is empty")
            return
        }
        // A null or empty list passes. Only a list containing an empty string fails, e.g.
        // listOf("a", "") gives -1 "Receivers is empty".
        if (receivers?.any { it.isEmpty() } == true) {
            callback?.onResult(-1, "Receivers is empty")
            return
        }
        // The builder runs only after validation, so no message object is created for rejected
        // input.
        val msg: ChatRoomMessage = messageBuilder()
        // 添加发送者自定义字段
        if (senderExtension != null) {
            // The extension map replaces remoteExtension as a whole rather than merging into it.
            msg.remoteExtension = senderExtension
        }
        // 添加接收者列表
        receivers.ifNotEmpty { msg.toAccounts = it.toList() }
        // 添加到队列中(uuid -> message)
        if (messageKey != null) {
            // The message is registered before the suspend point, so downloadAttachment can reach
            // it while the send is awaited.
            addMessage(messageKey, msg)
        }
        // Suspends until the service returns a ResultInfo. The success flag alone chooses the
        // branch below.
        val result: ResultInfo<*> = chatRoomService
            .sendMessage(msg, true)
            .await()
        if (result.success) {
            RoomLog.d(TAG, "Send chatroom message success")
            // The entry is removed on both outcomes, so the maps only hold messages whose send is
            // still pending.
            removeMessage(msg.uuid)
            callback?.onResult(0, "Success", convertToNERoomChatMessage(msg, chatroomType))
        } else {
            RoomLog.e(TAG, "Send chatroom message failed, msg:${result.msg}")
            removeMessage(msg.uuid)
            // The code falls back to -1 when the result carries no msg, and the message text may
            // then be null.
            callback?.onResult(
                result.msg?.code ?: -1,
                result.msg?.message
            )
        }
    }

    /**
     * Same steps as sendChatroomMessage, but with no receiver check and no toAccounts set on the
     * message.
     */
    private suspend fun sendBroadcastMessage(
        chatroomId: String,
        messageKey: String?,
        messageBuilder: () -> ChatRoomMessage,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        RoomLog.d(
            TAG,
            "Send broadcast message roomId: $chatroomId, " +
                "messageKey: $messageKey senderExtension: $senderExtension"
        )
        if (chatroomId.isEmpty()) {
            RoomLog.e(TAG, "Send broadcast message fail: empty roomId")
            callback?.onResult(-1, "RoomId is empty")
            return
        }
        val msg: ChatRoomMessage = messageBuilder()
        // 添加发送者自定义字段
        if (senderExtension != null) {
            msg.remoteExtension = senderExtension
        }
        // 添加到队列中(uuid -> message)
        if (messageKey != null) {
            addMessage(messageKey, msg)
        }
        val result: ResultInfo<*> = chatRoomService
            .sendMessage(msg, true)
            .await()
        if (result.success) {
            RoomLog.d(TAG, "Send broadcast message success")
            removeMessage(msg.uuid)
            callback?.onResult(0, "Success", convertToNERoomChatMessage(msg, chatroomType))
        } else {
            RoomLog.e(TAG, "Send broadcast message failed, msg:${result.msg}")
            removeMessage(msg.uuid)
            callback?.onResult(
                result.msg?.code ?: -1,
                result.msg?.message
            )
        }
    }

    /**
     * Only messages currently held in uuid2Msg can be downloaded. Any other UUID fails at once
     * with -1.
     */
    override fun downloadAttachment(messageUuid: String, thumb: Boolean, callback: NECallback<Unit>?) {
        val msg = uuid2Msg[messageUuid]
        if (msg == null) {
            callback?.onResult(-1, "Message not exists")
            return
        }
        // uuid2Msg is filled only by the two send paths, which store ChatRoomMessage instances. A
        // null future from the service is reported as an attachment error.
        val job = chatRoomService.downloadAttachment(msg as ChatRoomMessage, thumb) ?: run {
            callback?.onResult(-1, "Message attachment error")
            return
        }
        // The job is stored before the callback is attached so a cancel can find it. A second
        // download for the same UUID replaces the stored job.
        downloadAttachmentJobs[messageUuid] = job
        job.setCallback(object : RequestCallback<Void?> {
            // Each terminal callback removes the job, so a later cancel reports "Download job not
            // exists".
            override fun onSuccess(param: Void?) {
                RoomLog.d(TAG, "Download attachment success")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.onResult(0, "Success")
            }

            override fun onFailed(code: Int) {
                RoomLog.e(TAG, "Download attachment failed, code:$code")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.onResult(code, "Download attachment failed")
            }

            override fun onException(exception: Throwable?) {
                RoomLog.e(TAG, "Download attachment exception: $exception")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.onResult(-1, "Download attachment exception: ${exception?.message}")
            }
        })
    }

    /**
     * Success is reported right after abort, without waiting for the download's own callback. The
     * job entry is left for that callback to remove.
     */
    override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        val job = downloadAttachmentJobs[messageUuid]
        if (job == null) {
            callback?.onResult(-1, "Download job not exists")
        } else {
            job.abort()
            callback?.successWith(Unit)
        }
    }

    /**
     * Sets the nickname with isNeedSave on. The service call is made with a null callback, so its
     * outcome is not reported to the caller.
     */
    override suspend fun updateMyChatroomInfo(chatroomId: String, nickname: String) {
        chatRoomService.updateMyRoomRole(
            chatroomId,
            ChatRoomMemberUpdate().apply {
                nick = nickname
                isNeedSave = true
            },
            true,
            null
        )
    }

  /*
   * Adapts the NIM chatroom, storage and misc services to the IMRepository interface. Each suspend
   * fetch awaits an SDK result and reports it through an NECallback, with code 0 and "Success" on
   * success, or the SDK error code (or -1) on failure. Both history queries share one handler that
   * converts raw messages into NERoomChatMessage. Listener registries collect chatroom, auth and
   * file-transfer listeners. Lazily built SDK observers and the progress helpers fan events out to
   * those registries.
   */

  private val fileTransferListeners = ListenerRegistry<NEFileTransferListener>()

  override suspend fun fetchChatRoomMembers(
    chatroomId: String,
    type: MemberQueryType,
    time: Long,
    limit: Int,
    callback: NECallback<List<ChatRoomMember>>?
  ) {
    // The query type, time anchor and limit go to the SDK unchanged; paging rules are the SDK's.
    val result =
      chatRoomService.fetchRoomMembers(chatroomId, type, time, limit).await()
    if (result.success) {
      callback?.onResult(0, "Success", result.value)
    } else {
      RoomLog.e("IMRepositoryImplV2", "fetchChatRoomMembers failed msg:${result.msg}")
      // The SDK may fail without an error object, so -1 stands in as the code and the message may
      // be null.
      with(CallbackExt) { callback?.onResult(result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun fetchChatRoomMembersByIds(
    chatroomId: String,
    accounts: List<String>,
    callback: NECallback<List<ChatRoomMember>>?
  ) {
    val result = chatRoomService.fetchRoomMembersByIds(chatroomId, accounts).await()
    if (result.success) {
      callback?.onResult(0, "Success", result.value)
    } else {
      RoomLog.e("IMRepositoryImplV2", "fetchChatRoomMembers failed msg:${result.msg}")
      with(CallbackExt) { callback?.onResult(result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun fetchChatroomHistoryMessages(
    chatroomId: String,
    options: IMHistoryMessageSearchOption,
    roomType: NEChatroomType,
    callback: NECallback<List<NERoomChatMessage>>?
  ) {
    // The SDK call runs on the options' start time, limit, direction and type filters; the result
    // goes to the same handler as the tag query.
    val result = chatRoomService.pullMessageHistoryExType(
      chatroomId,
      options.startTime,
      options.limit,
      options.direction,
      options.typeEnums
    ).await()

    handleFetchChatroomHistoryMessages(result, roomType, callback)
  }

  private fun handleFetchChatroomHistoryMessages(
    result: ResultInfo<MutableList<ChatRoomMessage>>,
    roomType: NEChatroomType,
    callback: NECallback<List<NERoomChatMessage>>?
  ) {
    if (result.success) {
      // mapNotNull drops any message the conversion returns null for, so the list can be shorter
      // than the SDK page. A null SDK value passes a null list to the callback.
      val neRoomChatMessages = result.value?.mapNotNull {
        convertToNERoomChatMessage(it, roomType)
      }
      callback?.onResult(0, "Success", neRoomChatMessages)
    } else {
      RoomLog.e(
        "IMRepositoryImplV2",
        "fetchChatroomHistoryMessages failed msg:${result.msg}"
      )
      with(CallbackExt) { callback?.onResult(result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun fetchChatroomHistoryMessagesByTags(
    chatroomId: String,
    options: IMHistoryMessageSearchOption,
    roomType: NEChatroomType,
    callback: NECallback<List<NERoomChatMessage>>?
  ) {
    val param = GetMessagesByTagsParam(
      chatroomId.toLong(),
      options.tags
    )
    // Querying older messages pages backwards, so the start time becomes the upper bound
    val reverse = options.direction == QueryDirectionEnum.QUERY_OLD
    param.limit = options.limit
    param.types = options.typeEnums.toMutableList()
    // Example: QUERY_OLD with startTime 1000 sets toTime to 1000 and reverse to true. Any other
    // direction sets fromTime to 1000, and only one bound is set.
    if (reverse) {
      param.toTime = options.startTime
    } else {
      param.fromTime = options.startTime
    }
    param.reverse = reverse
    val result = chatRoomService.getMessagesByTags(param).await()
    handleFetchChatroomHistoryMessages(result, roomType, callback)
  }

  override fun addFileTransferListener(listener: NEFileTransferListener) {
    fileTransferListeners.addListener(listener)
  }

  override fun removeFileTransferListener(listener: NEFileTransferListener) {
    fileTransferListeners.removeListener(listener)
  }

  override suspend fun uploadFile(file: File, mimeType: String, callback: NECallback<String>?) {
    // The upload result reaches the caller only through UploadFileRequestCallback, once the SDK
    // completes; this method returns before that.
    NIMClient.getService(NosService::class.java).upload(file, mimeType).setCallback(
      UploadFileCallback(callback)
    )
  }

  override suspend fun uploadLogs(callback: NECallback<String>?) {
    RoomLog.e("IMRepositoryImplV2", "uploadLogs")
    // runCatching catches only exceptions thrown while fetching the service or starting the
    // upload. Those are reported as -1 with the throwable's message. Later results arrive through
    // UploadLogsRequestCallback.
    runCatching {
      NIMClient.getService(MiscService::class.java).getSdkLogUpload(false, "", "").setCallback(
        UploadLogsCallback(callback)
      )
    }.onFailure {
      RoomLog.e("IMRepositoryImplV2", "uploadLogs failure", it)
      with(CallbackExt) {
        callback?.onResult(
          -1,
          it.message
        )
      }
    }
  }

  private fun notifyAuthEvent(event: IMAuthEvent) {
    // Iterating over a copy lets a listener add or remove auth listeners from inside its callback
    // without disturbing the loop.
    authListeners.toList().forEach {
      it.onIMAuthEvent(event)
    }
  }

  private fun notifyFileTransferProgress(
    filePath: String,
    transferred: Long,
    total: Long
  ) {
    // The path and byte counts are bundled into one notifier, which the registry runs against each
    // listener.
    fileTransferListeners.notifyListeners(FileTransferProgressNotifier(filePath, transferred, total))
  }

  private fun notifyMessageAttachmentProgress(
    uuid: String,
    transferred: Long,
    total: Long
  ) {
    chatroomMessageListeners.notifyListeners {
      // Listeners get the message key when the uuid maps to one; otherwise the raw uuid is passed
      // through.
      it.onIMMessageAttachmentProgress(getMsgKeyFromMsgUuid(uuid) ?: uuid, transferred, total)
    }
  }

  /*
   * Turns the IM SDK's chatroom and V2 messaging callbacks into room-level message objects and
   * listener notifications. setupObservers attaches or detaches one fixed set of SDK observers and
   * V2 listeners as a unit, and a registered flag turns repeated calls with the same value into
   * no-ops. Each incoming ChatRoomMessage is converted by its message type into either an internal
   * IMChatroom message or a public NERoom message. Image and file messages are kept in uuid2Msg so
   * the SDK message can be found again by uuid. key2Uuid, uuid2Msg and v2MsgCache hold state for one
   * registration only and are emptied when the observers are detached.
   */

  /**
   * Starts false, so a first setupObservers(false) returns at once without touching the SDK.
   */
  private var registered = false

  /**
   * The key lookup runs inside the lambda, so it is repeated once per listener; when no key is
   * found, listeners get the raw uuid instead.
   */
  private fun notifyAntiSpamMessageIntercepted(uuid: String, antiSpamRes: NEYidunAntiSpamRes) {
    chatroomMessageListeners.notifyListeners {
      val msgKey = getMsgKeyFromMsgUuid(uuid) ?: uuid
      it.onIMAntiSpamMessageIntercepted(msgKey, antiSpamRes)
    }
  }

  private fun clearCacheData() {
    uuid2Msg.clear()
    key2Uuid.clear()
    v2MsgCache.clear()
  }

  internal fun setupObservers(register: Boolean) {
    // Guard that makes the call idempotent: setupObservers(true) twice attaches the observers
    // once, so callbacks are not delivered twice.
    if (register == registered) {
      return
    }
    registered = register
    if (!register) {
      // Caches are dropped only on detach, so a later re-register starts from empty maps.
      clearCacheData()
    }
    // Every observe call gets the same register flag, so all SDK observers are added or removed
    // together.
    NIMClient.getService(PassthroughServiceObserve::class.java)
      .observePassthroughNotify(_passThroughObserver, register)
    val chatSvr = NIMClient.getService(ChatRoomServiceObserver::class.java)
    chatSvr.observeReceiveMessage(chatroomMsgObserver, register)
    chatSvr.observeMsgStatus(chatroomMsgStatusObserver, register)
    chatSvr.observeAttachmentProgress(chatroomMsgAttachmentObserver, register)
    chatSvr.observeOnlineStatus(chatroomStatusObserver, register)
    chatSvr.observeKickOutEvent(chatroomKickOutObserver, register)
    NIMClient.getService(NosServiceObserve::class.java)
      .observeNosTransferProgress(fileTransferProgressObserver, register)
    // The V2 listeners have separate add and remove calls rather than a boolean flag, so the
    // branch picks the matching pair.
    if (register) {
      V2MessageProvider.addMessageListener(v2MessageListener)
      ConversationProvider.addConversationListener(conversationListener)
    } else {
      V2MessageProvider.removeMessageListener(v2MessageListener)
      ConversationProvider.removeConversationListener(conversationListener)
    }
  }

  private fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
    // The extension nick is preferred, and fromNick is used when it is null or empty; for example,
    // an extension nick of "" falls back to fromNick.
    var senderName = message.chatRoomMessageExtension?.senderNick
    if (senderName.isNullOrEmpty()) {
      senderName = message.fromNick
    }
    val senderAvatar = message.chatRoomMessageExtension?.senderAvatar
    return when (message.msgType) {
      MsgTypeEnum.text -> {
        println("convertChatroomMessage: ${message.content} ${message.notifyTargetTags}")
        IMChatroomTextMessage(
          message.uuid,
          message.content,
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.notification -> {
        // Safe cast: a notification without a ChatRoomNotificationAttachment is logged and dropped
        // as null instead of throwing.
        val attachment = message.attachment as? ChatRoomNotificationAttachment
        if (attachment == null) {
          val msgUuid = message.uuid
          RoomLog.e(
            "IMRepositoryImplV2",
            "receive notification message uuid=${msgUuid}, but attachment is null"
          )
          null
        } else {
          // Only recall notifications carry the recalled message uuid; every other notification
          // type gets an empty string.
          val recalledMsgUuid =
            if (attachment is ChatRoomRecallAttachment) attachment.msgUuid else ""
          // The attachment's operator and operatorNick identify the actor here, not the senderName
          // computed above.
          IMChatroomNotificationMessage(
            message.uuid,
            attachment.type,
            attachment.operator,
            attachment.operatorNick,
            senderAvatar,
            attachment.targets,
            attachment.targetNicks,
            message.time,
            message.remoteExtension,
            recalledMessageId = recalledMsgUuid
          )
        }
      }
      MsgTypeEnum.custom -> {
        // The custom payload is the raw attachment string, or empty when absent.
        IMChatroomCustomMessage(
          message.uuid,
          message.attachStr ?: "",
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.image -> {
        // The entry is written before the cast below, which throws ClassCastException if the
        // attachment is not an ImageAttachment.
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as ImageAttachment
        return IMChatroomImageMessage(
          message.uuid,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          attachment.width,
          attachment.height,
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.file -> {
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as FileAttachment
        return IMChatroomFileMessage(
          message.uuid,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      else -> {
        // Message types not listed above give null, so the caller gets no converted message.
        null
      }
    }
  }

  /**
   * Builds public room messages tagged with roomType; sender and recipient uuids come from the
   * remote extension, not from the SDK fields.
   */
  private fun convertToNERoomChatMessage(
    message: ChatRoomMessage,
    roomType: NEChatroomType
  ): NERoomChatMessage? {
    // Unlike convertChatroomMessage, this uses ?: only, so an empty extension nick is kept and
    // only a null one falls back, ending at "".
    val fromNick =
      message.chatRoomMessageExtension?.senderNick ?: message.fromNick
        ?: ""
    val fromAvatar = message.chatRoomMessageExtension?.senderAvatar
    // Destructures the parsed pair; toUuids may be null, which is why the notification branch uses
    // ?.map.
    val (fromUuid, toUuids) = NERoomChatControllerImpl.parseChatroomMessageExtension(message.remoteExtension)
    return when (message.msgType) {
      MsgTypeEnum.text -> {
        // Text messages take message.fromAccount as the sender, while the other branches use
        // fromUuid parsed from the extension.
        return RoomTextMessages(
          message.uuid,
          message.fromAccount,
          fromNick,
          fromAvatar,
          toUuids,
          message.content,
          message.time,
          roomType,
          senderExtension = message.remoteExtension
        )
      }
      MsgTypeEnum.file -> {
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as FileAttachment
        return RoomFileMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.time,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          roomType,
          senderExtension = message.remoteExtension
        )
      }
      MsgTypeEnum.image -> {
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as ImageAttachment
        return RoomImageMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.time,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          attachment.width,
          attachment.height,
          roomType,
          senderExtension = message.remoteExtension
        )
      }
      MsgTypeEnum.notification -> {
        // Unchecked cast, unlike the safe cast in convertChatroomMessage, so a notification
        // without this attachment throws here.
        val attachment = message.attachment as ChatRoomNotificationAttachment
        // Only member enter, member exit and recall are mapped; any other notification type
        // becomes UNDEFINED.
        val type = when (attachment.type) {
          NotificationType.ChatRoomMemberIn -> {
            NERoomChatEventType.ENTER
          }
          NotificationType.ChatRoomMemberExit -> {
            NERoomChatEventType.EXIT
          }
          NotificationType.ChatRoomRecall -> {
            NERoomChatEventType.RECALL
          }
          else -> {
            NERoomChatEventType.UNDEFINED
          }
        }

        return RoomNotificationMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.time,
          type,
          message.fromAccount?.let {
            RoomMemberObserverImpl(
              message.fromAccount,
              message.fromNick ?: ""
            )
          },
          toUuids?.map { uuid ->
            RoomMemberObserverImpl(
              uuid,
              attachment.targetNicks?.get(toUuids.indexOf(uuid)) ?: ""
            )
          },
          getMsgKeyFromMsgUuid(message.uuid),
          roomType,
          message.remoteExtension
        )
      }
      MsgTypeEnum.custom -> {
        // Custom messages carry the raw attachment string, or "" when it is absent.
        RoomCustomMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.attachStr ?: "",
          message.time,
          roomType,
          senderExtension = message.remoteExtension
        )
      }
      else -> null
    }
  }

  /*
   * Adapts the room layer to the NIM V2 SDK by translating room-side server configuration and
   * session types into SDK types and turning SDK chatroom and transfer callbacks into the
   * repository's notify calls. normalizeToServerAddresses copies an NEIMServerConfig field by field
   * into ServerAddresses and maps each room enum to its SDK counterpart one to one. The private
   * handlers report anti-spam results, attachment and file progress through the notify methods,
   * always as a transferred/total pair. authType and imDynamicToken together decide whether
   * dynamic-token authentication applies, and joinedChatroomIds limits attachment-completion reports
   * to chatrooms in that set.
   */

  // 将 NEIMServerConfig 转换为 SDK 的 ServerAddresses，配置为空时返回 null
  private fun normalizeToServerAddresses(from: NEIMServerConfig?): ServerAddresses? {
    // A null config gives null. Otherwise a new ServerAddresses is filled and returned.
    return from?.let {
      ServerAddresses().apply {
        module = it.module
        publicKeyVersion = it.version
        lbs = it.lbs
        // toList builds a new list from the backup collection. The same is done for linkBackup
        // below.
        lbsBackup = it.lbsBackup?.toList()
        defaultLink = it.link
        defaultLinkBackup = it.linkBackup?.toList()
        nosUploadLbs = it.nosLbs
        nosUploadDefaultLink = it.nosUploader
        nosUpload = it.nosUploaderHost
        nosSupportHttps = it.httpsEnabled
        nosDownloadUrlFormat = it.nosDownloader
        nosDownload = it.nosAccelerateHost
        nosAccess = it.nosAccelerate
        ntServerAddress = it.ntServer
        bdServerAddress = it.bdServer
        dedicatedClusteFlag = it.dedicatedClusteFlag
        // Optional enums are assigned only when present, so a null leaves the ServerAddresses
        // default untouched. Each when is exhaustive, so a new constant in the room enum stops
        // compilation until it is mapped.
        it.negoKeyNeca?.let { neca ->
          negoKeyNeca = when (neca) {
            NEIMServerConfig.AsymmetricType.RSA -> AsymmetricType.RSA
            NEIMServerConfig.AsymmetricType.SM2 -> AsymmetricType.SM2
            NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> AsymmetricType.RSA_OAEP_1
            NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> AsymmetricType.RSA_OAEP_256
          }
        }
        negoKeyEncaKeyVersion = it.negoKeyEncaKeyVersion
        negoKeyEncaKeyParta = it.negoKeyEncaKeyParta
        negoKeyEncaKeyPartb = it.negoKeyEncaKeyPartb
        it.commEnca?.let { enca ->
          commEnca = when (enca) {
            NEIMServerConfig.SymmetryType.RC4 -> SymmetryType.RC4
            NEIMServerConfig.SymmetryType.AES -> SymmetryType.AES
            NEIMServerConfig.SymmetryType.SM4 -> SymmetryType.SM4
          }
        }
        linkIpv6 = it.linkIpv6
        it.ipProtocolVersion?.let { ipVersion ->
          ipProtocolVersion = when (ipVersion) {
            NEIMServerConfig.IPVersion.IPV4 -> IPVersion.IPV4
            NEIMServerConfig.IPVersion.IPV6 -> IPVersion.IPV6
            NEIMServerConfig.IPVersion.ANY -> IPVersion.ANY
          }
        }
        probeIpv4Url = it.probeIpv4Url
        probeIpv6Url = it.probeIpv6Url
        it.handshakeType?.let { handshake ->
          handshakeType = when (handshake) {
            NEIMServerConfig.HandshakeType.V0 -> NimHandshakeType.V0
            NEIMServerConfig.HandshakeType.V1 -> NimHandshakeType.V1
          }
        }
        nosCdnEnable = it.nosCdnEnable
        // Converting to a set collapses duplicate hosts, e.g. [a, b, a] becomes {a, b}.
        nosDownloadSet = it.nosAccelerateHostList?.toSet()
      }
    }
  }

  /**
   * All conditions must hold. For example, authType DYNAMIC with an empty token gives false, as
   * does any other auth type with a token.
   */
  private fun isImDynamicTokenAuthType(): Boolean {
    return authType != null &&
      authType == NERoomIMAuthType.DYNAMIC.ordinal &&
      !TextUtils.isEmpty(imDynamicToken)
  }

  /**
   * Only P2P has a counterpart. Every other room session type becomes SessionTypeEnum.None.
   */
  private fun NERoomSessionTypeEnum.toIMSessionType(): SessionTypeEnum {
    return when (this) {
      NERoomSessionTypeEnum.P2P -> SessionTypeEnum.P2P
      else -> SessionTypeEnum.None
    }
  }

  private fun SessionTypeEnum.toRoomSessionType(): NERoomSessionTypeEnum {
    return when (this) {
      SessionTypeEnum.P2P -> NERoomSessionTypeEnum.P2P
      else -> NERoomSessionTypeEnum.None
    }
  }

  /**
   * As with the SessionTypeEnum mapping, every V2 conversation type other than P2P becomes None.
   */
  private fun V2NIMConversationType.toRoomSessionType(): NERoomSessionTypeEnum {
    return when (this) {
      V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P -> NERoomSessionTypeEnum.P2P
      else -> NERoomSessionTypeEnum.None
    }
  }

  /**
   * Runs two independent steps: an anti-spam report, then a possible attachment-completion report.
   */
  private fun onChatroomMsgStatus(message: ChatRoomMessage) {
    val attachment: MsgAttachment? = message.attachment
    try {
      // The anti-spam result arrives as JSON and is parsed with Gson. Parse or notify errors are
      // caught and logged, so the attachment check below still runs.
      if (!message.yidunAntiSpamRes.isNullOrEmpty()) {
        val mAntiSpamRes =
          GsonBuilder.gson.fromJson(message.yidunAntiSpamRes, NEYidunAntiSpamRes::class.java)
        notifyAntiSpamMessageIntercepted(message.uuid, mAntiSpamRes!!)
      }
    } catch (e: java.lang.Exception) {
      RoomLog.e(TAG, "notifyAntiSpamMessageIntercepted exception", e)
    }
    // Requires a file attachment, a chatroom id in joinedChatroomIds and the transferred status.
    if (
      attachment is FileAttachment &&
      joinedChatroomIds.contains(message.sessionId) &&
      message.attachStatus == AttachStatusEnum.transferred
    ) {
      // Size is passed as both transferred and total to signal completion. For example, a
      // 2048-byte file reports 2048/2048.
      notifyMessageAttachmentProgress(message.uuid, attachment.size, attachment.size)
    }
  }

  /**
   * The sender id doubles as the session id, and the nickname is left empty. Content is the
   * attachment's raw string, or "" when there is no attachment.
   */
  private fun convertToIMCustomSessionMessage(
    imMessages: V2NIMMessage,
  ): IMCustomSessionMessage {
    return IMCustomSessionP2PMessage(
      sessionId = imMessages.senderId!!,
      sessionType = imMessages.conversationType.toRoomSessionType(),
      time = imMessages.createTime,
      messageId = imMessages.messageClientId!!,
      fromNick = "",
      fromAccount = imMessages.senderId,
      attachment = imMessages.attachment?.raw ?: ""
    )
  }

  /**
   * Passes the SDK's uuid, transferred and total values through unchanged.
   */
  private fun onChatroomMsgAttachment(progress: AttachmentProgress) {
    notifyMessageAttachmentProgress(progress.uuid, progress.transferred, progress.total)
  }

  /**
   * Keyed by the NOS transfer key rather than a message uuid.
   */
  private fun onFileTransferProgress(progress: NosTransferProgress) {
    notifyFileTransferProgress(progress.key, progress.transferred, progress.total)
  }

  /**
   * The provider lambda ignores roomId and accountId and returns the same link list for every
   * request. The log line reads only the first link.
   */
  private fun buildChatroomEnterParams(chatroomLinks: List<String>) {
    RoomLog.i(
      TAG,
      "getChatroomLinkAddress chatroomLinks = ${chatroomLinks[0]}"
    )
    val chatroomLinkProvider =
      V2NIMChatroomLinkProvider { roomId, accountId -> chatroomLinks }
    V2NIMChatroomEnterParams.V2NIMChatroomEnterParamsBuilder.builder(chatroomLinkProvider)
      .withAnonymousMode(true) // 使用匿名模式
      .build()
  }
}
