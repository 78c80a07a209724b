package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.auth.AuthProvider
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.mixpush.MixPushConfig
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
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.corekit.XKitLog
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.provider.ConversationProvider
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

internal class IMRepositoryImplV2 : IMRepository {

    companion object {
        private const val TAG = "IMRepositoryImplV2"

        private var hasInitialized = false
    }

    /**
     * 重复使用 IM 的方式登录，区别于普通登录
     * 外部初始化且登录，房间通过 NERoomKit 登录
     */
    private var reuseIM = false

    private var authType: Int? = null
    private var imDynamicToken: String? = null

    private val authListeners = HashSet<IMAuthListener>()
    private val onlineStatusChangeListeners =
        ListenerRegistry<IMChatroomOnlineStatusChangeListener>()
    private val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()
    private val recentContactMessageListeners = ListenerRegistry<IMRecentSessionListener>()
    private val recentContactMessageDeletedListeners = ListenerRegistry<IMSessionMessageDeletedListener>()
    private val recentContactMessageAllDeletedListeners = ListenerRegistry<IMSessionMessageAllDeletedListener>()

    private val v2MsgCache: MutableMap<String, MutableMap<String, V2NIMMessage>> = mutableMapOf()

    private var passThroughAction: ((String) -> Unit)? = null
    private var receiveSessionAction: ((List<IMCustomSessionMessage>) -> Unit)? = null

    private val curLoginStatus by lazy { MutableStateFlow(false) }
    private val chatRoomService by lazy { NIMClient.getService(ChatRoomService::class.java) }

    private val loginListener = object : V2NIMLoginListener, V2NIMLoginDetailListener {
        override fun onLoginStatus(status: V2NIMLoginStatus?) {
            curLoginStatus.value = status == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED
        }

        override fun onLoginFailed(error: V2NIMError?) {
        }

        override fun onKickedOffline(detail: V2NIMKickedOfflineDetail?) {
        }

        override fun onLoginClientChanged(
            change: V2NIMLoginClientChange?,
            clients: List<V2NIMLoginClient>?,
        ) {
        }

        override fun onConnectStatus(status: V2NIMConnectStatus?) {
        }

        override fun onDisconnected(error: V2NIMError?) {
        }

        override fun onConnectFailed(error: V2NIMError?) {
        }

        override fun onDataSync(
            type: V2NIMDataSyncType?,
            state: V2NIMDataSyncState?,
            error: V2NIMError?,
        ) {
        }
    }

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
}
