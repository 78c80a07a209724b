/*
 * Sends custom messages to one user, a whole room or a set of roles, runs IM session operations
 * (unread lists, unread counts, deletion, history), and forwards incoming room and session events
 * to registered listeners. Send calls go through performActionIfInitializedOrFail and a coroutine
 * launch that is given a logging wrapper around the caller's callback. Session operations are
 * launched directly and handed to IMRepository together with that wrapper. Event listening starts
 * once, on the first initialization, by collecting the room and session event flows in globalScope
 * and registering IM recent-session and deletion listeners, and every event is turned into a
 * public model and broadcast through one listener registry.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NERoomRecentSession
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMCustomSessionChange
import com.netease.yunxin.kit.roomkit.impl.im.IMCustomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMCustomSessionP2PMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepository
import com.netease.yunxin.kit.roomkit.impl.im.IMRecentSessionListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.im.IMSessionMessageDeletedListener
import com.netease.yunxin.kit.roomkit.impl.model.CustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer
import com.netease.yunxin.kit.roomkit.impl.model.SessionCustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.SessionEvent
import com.netease.yunxin.kit.roomkit.impl.repository.MessageRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlinx.coroutines.launch

/**
 * The constructor's authorizationProvider is the default used by getMessageRepository whenever a
 * caller passes no injected authorization.
 */
internal class MessageChannelServiceImpl(private val authorizationProvider: AuthorizationProvider) :
    CoroutineRunner(), InitializeAwareService, NEMessageChannelService {

    /**
     * Shared by every notification path below; listeners added or removed here are the ones
     * reached by both room-event and session-event handlers.
     */
    private val messageChannelListenerRegistry = ListenerRegistry<NEMessageChannelListener>()

    /**
     * Created on first access, which happens when listening starts in onInitializeComplete.
     */
    private val roomEventsRepository: RoomEventsRepository by lazy { RepositoryCenter.ofRepo(RoomEventsRepository::class.java) }

    private val sessionEventsRepository: IMEventsRepository by lazy { RepositoryCenter.ofRepo(IMEventsRepository::class.java) }

    /**
     * Created on first access, either by an IM session call or by listener registration at first
     * initialization, and then shared by both.
     */
    private val imRepository: IMRepository by lazy { RepositoryCenter.ofRepo(IMRepository::class.java) }

    /**
     * Serializes event details and map payloads into the data string of outgoing
     * NERoomCustomMessage values.
     */
    private val gson = Gson()

    /**
     * Joins method name and params with ": ", so a call with no params logs as "name: ".
     */
    private fun apiLog(methodName: String, params: String = "") {
        RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $params")
    }

    private fun resultLog(methodName: String, data: String = "") {
        RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
    }

    override fun addMessageChannelListener(listener: NEMessageChannelListener) {
        apiLog("addMessageChannelListener", "listener=$listener")
        messageChannelListenerRegistry.addListener(listener)
        resultLog("addMessageChannelListener")
    }

    override fun removeMessageChannelListener(listener: NEMessageChannelListener) {
        apiLog("removeMessageChannelListener", "listener=$listener")
        messageChannelListenerRegistry.removeListener(listener)
        resultLog("removeMessageChannelListener")
    }

    /**
     * Every asynchronous public call routes its result through this wrapper so the outcome is
     * logged under the method name before reaching the caller.
     */
    private fun <T> createLogEventCallback(methodName: String, callback: NECallback<T>): LogEventCallback<T> {
        return LogEventCallback(callback, TAG, COMPONENT_TAG, methodName)
    }

    override fun sendCustomMessage(
        roomUuid: String?,
        userUuid: String,
        commandId: Int,
        data: String,
        callback: NECallback<Unit>,
    ) {
        apiLog("sendCustomMessage", "roomUuid=$roomUuid, userUuid=$userUuid, commandId=$commandId")
        // Delegates with a null injected authorization, so the repository uses the constructor's
        // provider; the API line is logged again by the delegate.
        sendCustomMessage(roomUuid, userUuid, commandId, data, null, callback)
    }

    override fun sendCustomMessage(
        roomUuid: String?,
        userUuid: String,
        commandId: Int,
        data: String,
        injectedAuthorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>,
    ) {
        apiLog("sendCustomMessage", "roomUuid=$roomUuid, userUuid=$userUuid, commandId=$commandId")
        val logEventCallback = createLogEventCallback("sendCustomMessage", callback)
        // The repository call is passed to performActionIfInitializedOrFail and launched with the
        // logging callback, which therefore receives the outcome of the suspend call.
        performActionIfInitializedOrFail(logEventCallback) {
            launch(logEventCallback) {
                // The repository is chosen per call; roomUuid may be null in this overload, in
                // which case agent mode is never considered.
                getMessageRepository(roomUuid, injectedAuthorization)
                    .sendMessage(roomUuid, userUuid, commandId, data)
            }
        }
    }

    override fun sendCustomMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String,
        callback: NECallback<Unit>,
    ) {
        apiLog("sendCustomMessageToRoom", "roomUuid=$roomUuid, commandId=$commandId")
        // Delegates with a null injected authorization, falling back to the constructor's
        // provider.
        sendCustomMessageToRoom(roomUuid, commandId, data, null, callback)
    }

    override fun sendCustomMessageToRoles(
        roomUuid: String,
        commandId: Int,
        roles: List<String>?,
        data: String,
        callback: NECallback<Unit>,
    ) {
        apiLog("sendCustomMessageToRoles", "roomUuid=$roomUuid, commandId=$commandId, roles=$roles")
        // Delegates with a null injected authorization; a null roles list is passed on unchanged.
        sendCustomMessageToRoles(roomUuid, commandId, roles, data, null, callback)
    }

    override fun sendCustomMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String,
        injectedAuthorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>,
    ) {
        apiLog("sendCustomMessageToRoom", "roomUuid=$roomUuid, commandId=$commandId")
        val logEventCallback = createLogEventCallback("sendCustomMessageToRoom", callback)
        performActionIfInitializedOrFail(logEventCallback) {
            launch(logEventCallback) {
                getMessageRepository(roomUuid, injectedAuthorization)
                    .sendMessageToRoom(roomUuid, commandId, data)
            }
        }
    }

    override fun sendCustomMessageToRoles(
        roomUuid: String,
        commandId: Int,
        roles: List<String>?,
        data: String,
        injectedAuthorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>,
    ) {
        apiLog("sendCustomMessageToRoles", "roomUuid=$roomUuid, commandId=$commandId, roles=$roles")
        val logEventCallback = createLogEventCallback("sendCustomMessageToRoles", callback)
        performActionIfInitializedOrFail(logEventCallback) {
            launch(logEventCallback) {
                // The repository takes data before roles, the reverse of this method's parameter
                // order.
                getMessageRepository(roomUuid, injectedAuthorization)
                    .sendMessageToRoom(roomUuid, commandId, data, roles)
            }
        }
    }

    override fun queryUnreadMessageList(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<List<NERoomSessionMessage>>,
    ) {
        apiLog("queryUnreadMessageList", "sessionId=$sessionId, sessionType=$sessionType")
        val logEventCallback = createLogEventCallback("queryUnreadMessageList", callback)
        // Unlike the send methods, this skips performActionIfInitializedOrFail; IMRepository
        // itself delivers the result through the logging callback.
        launch {
            imRepository.queryUnreadMessageList(sessionId, sessionType, logEventCallback)
        }
    }

    override fun clearUnreadCount(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>,
    ) {
        apiLog("clearUnreadCount", "sessionId=$sessionId, sessionType=$sessionType")
        val logEventCallback = createLogEventCallback("clearUnreadCount", callback)
        launch {
            // Also launched without the initialization check; completion is reported by
            // IMRepository through the wrapper.
            imRepository.clearUnreadCount(sessionId, sessionType, logEventCallback)
        }
    }

    override fun deleteSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        messageIdList: List<String>,
        callback: NECallback<Unit>,
    ) {
        apiLog("deleteSessionMessage", "sessionId=$sessionId, sessionType=$sessionType, messageIdList=$messageIdList")
        val logEventCallback = createLogEventCallback("deleteSessionMessage", callback)
        launch {
            // The given message ids are passed through as is; the matching deletion notification
            // arrives separately through the deleted-message listener.
            imRepository.deleteSessionMessage(sessionId, sessionType, messageIdList, logEventCallback)
        }
    }

    override fun deleteAllSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>,
    ) {
        apiLog("deleteAllSessionMessage", "sessionId=$sessionId, sessionType=$sessionType")
        val logEventCallback = createLogEventCallback("deleteAllSessionMessage", callback)
        launch {
            imRepository.deleteAllSessionMessage(sessionId, sessionType, logEventCallback)
        }
    }

    override fun getSessionMessagesHistory(
        param: NERoomGetSessionMessagesHistoryParam?,
        callback: NECallback<List<NERoomSessionMessage>>,
    ) {
        apiLog("getSessionMessagesHistory", "param=$param")
        val logEventCallback = createLogEventCallback("getSessionMessagesHistory", callback)
        launch {
            // A null param is forwarded unchanged to IMRepository.
            imRepository.getSessionMessagesHistory(param, logEventCallback)
        }
    }

    override fun onInitializeComplete(isFirstInitialize: Boolean) {
        // Listening is set up only on the first initialization, so later re-initializations do not
        // add a second collector or a second pair of IM listeners, which would deliver each event
        // twice.
        if (isFirstInitialize) {
            startListeningChannelMessageEvents()
            startListeningSessionMessageEvents()
        }
    }

    /**
     * A null input yields a session with all nullable fields null, unreadCount 0 and time 0; time
     * is converted with toLong.
     */
    private fun convertToRecentSessionMessage(sessionMessage: IMCustomSessionChange?): NERoomRecentSession {
        val session = NERoomRecentSession(
            sessionId = sessionMessage?.sessionId,
            fromAccount = sessionMessage?.fromAccount,
            fromNick = sessionMessage?.fromNick,
            sessionType = sessionMessage?.sessionType,
            recentMessageId = sessionMessage?.messageId,
            unreadCount = sessionMessage?.unreadCount ?: 0,
            content = sessionMessage?.attachment,
            time = sessionMessage?.time?.toLong() ?: 0,
        )
        return session
    }

    private fun convertToSessionMessage(sessionMessage: IMCustomSessionMessage?): NERoomSessionMessage? {
        // Only P2P sessions are converted; a null message or any other session type returns null,
        // and the P2P branch relies on such messages being IMCustomSessionP2PMessage instances.
        return when (sessionMessage?.sessionType) {
            NERoomSessionTypeEnum.P2P -> {
                val msg = sessionMessage as IMCustomSessionP2PMessage
                NERoomSessionMessage(
                    sessionId = msg.sessionId,
                    sessionType = msg.sessionType,
                    messageId = msg.messageId,
                    data = msg.attachment,
                    time = msg.time.toLong(),
                )
            }
            else -> {
                null
            }
        }
    }

    private fun startListeningChannelMessageEvents() {
        // Collection runs for the life of globalScope, handling room events one at a time in
        // arrival order.
        globalScope.launch {
            roomEventsRepository.roomEvents
                .collect { event -> handleMessageEvents(event) }
        }
    }

    private fun startListeningSessionMessageEvents() {
        globalScope.launch {
            sessionEventsRepository.sessionEvents
                .collect { event -> handleSessionMessageEvents(event) }
        }
        imRepository.addSessionChangeListener(object : IMRecentSessionListener {
            override fun onReceiveIMRecentSessionMessage(messages: List<IMCustomSessionChange>) {
                try {
                    // An entry with an empty messageId is reported as a delete-all for its
                    // session, and the same entry is still included in the recent-session list
                    // sent afterwards.
                    messages.onEach { message ->
                        if (message.messageId.isEmpty()) {
                            messageChannelListenerRegistry.notifyListeners { listener ->
                                listener.onSessionMessageAllDeleted(message.sessionId, message.sessionType)
                            }
                        }
                    }
                    // The whole batch is converted and delivered in a single onChangeRecentSession
                    // call rather than one call per entry.
                    val list = messages.map { convertToRecentSessionMessage(it) }
                    messageChannelListenerRegistry.notifyListeners { listener ->
                        listener.onSessionMessageRecentChanged(list)
                    }
                } catch (e: Throwable) {
                    // Failures in conversion or in a listener are logged here instead of
                    // propagating into the IM listener callback.
                    RoomLog.e(TAG, "handle session message  failed: $messages", e)
                }
            }
        })
        imRepository.addSessionMessageDeletedListener(object : IMSessionMessageDeletedListener {
            override fun onSessionMessageDeleted(message: IMCustomSessionMessage?) {
                try {
                    // A message with a null sessionId is replaced by null before conversion, so
                    // listeners then receive onDeleteSessionMessage(null); non-P2P messages also
                    // arrive as null.
                    val msg = convertToSessionMessage(message.takeIf { it?.sessionId != null })
                    messageChannelListenerRegistry.notifyListeners { listener ->
                        listener.onSessionMessageDeleted(msg)
                    }
                } catch (e: Throwable) {
                    RoomLog.e(TAG, "handle session message  failed: $message", e)
                }
            }
        })
    }

    /**
     * Only SessionCustomMessageEvent is handled; every other SessionEvent is ignored without
     * logging.
     */
    internal fun handleSessionMessageEvents(event: SessionEvent) {
        if (event is SessionCustomMessageEvent) {
            RoomLog.i(TAG, "receive session custom passThrough message: $event")
            // Both branches build the message the same way, with null event data becoming an empty
            // string.
            val message = if (event.sessionType == NERoomSessionTypeEnum.P2P) {
                NERoomSessionMessage(
                    sessionId = event.sessionId,
                    sessionType = event.sessionType,
                    messageId = event.messageId,
                    data = event.data ?: "",
                    time = event.time,
                )
            } else {
                NERoomSessionMessage(
                    sessionId = event.sessionId,
                    sessionType = event.sessionType,
                    messageId = event.messageId,
                    data = event.data ?: "",
                    time = event.time,
                )
            }
            messageChannelListenerRegistry.notifyListeners { listener ->
                listener.onSessionMessageReceived(message)
            }
        }
    }

    /**
     * Converts each supported room event into an NERoomCustomMessage and broadcasts it; event
     * types not matched below are logged and dropped.
     */
    internal fun handleMessageEvents(event: RoomEvent) {
        RoomLog.i(TAG, " handleMessageEvents receive custom passThrough message: $event")
        if (event is CustomMessageEvent) {
            // The cases are tried in order, so command 99 is handled first even if it falls within
            // one of the ranges, then the client range, then the custom range, and anything else
            // uses the generic fallback.
            val message = when (event.cmd) {
                // Example: data {"message":{"body":"hi"},"operatorMember":{"userUuid":"u1"}} gives
                // fromUserUuid "u1" and data "hi", since a String payload passes through
                // toJsonString unchanged.
                99 -> {
                    var senderUserUuid: String? = null
                    // When data is not a map, the raw data becomes the payload and the sender
                    // stays null.
                    var payload: Any? = event.data
                    if (event.data is Map<*, *>) {
                        val messageObj = event.data["message"]
                        if (messageObj is Map<*, *>) {
                            payload = messageObj["body"] as? String ?: payload
                        }
                        val operatorObj = event.data["operatorMember"]
                        if (operatorObj is Map<*, *>) {
                            senderUserUuid = operatorObj["userUuid"] as? String
                        }
                    }
                    NERoomCustomMessage(
                        senderUuid = senderUserUuid,
                        data = payload.toJsonString(),
                        roomUuid = event.roomUuid,
                        commandId = event.cmd,
                    )
                }
                in RoomEventDeserializer.MESSAGE_CHANNEL_ROOMS_EVENT_CLIENT_RANGE -> {
                    // For this range the data must be a map whose "message" is a string; the
                    // sender comes from its top-level "fromUserUuid", and roomUuid is always null.
                    NERoomCustomMessage(
                        senderUuid = (event.data as Map<*, *>)["fromUserUuid"] as String?,
                        data = (event.data)["message"] as String,
                        roomUuid = null,
                        commandId = event.cmd,
                    )
                }
                in RoomEventDeserializer.MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE -> {
                    // The sender is read from the nested operatorMember map and is null when that
                    // entry is absent; "message" must be a string.
                    NERoomCustomMessage(
                        senderUuid = ((event.data as Map<*, *>)["operatorMember"] as Map<*, *>?)?.get(
                            "userUuid",
                        ) as String?,
                        data = event.data["message"] as String,
                        roomUuid = event.roomUuid,
                        commandId = event.cmd,
                    )
                }
                else -> {
                    // Generic fallback: map data is serialized to JSON, other data goes through
                    // toString, so null data becomes the text "null".
                    NERoomCustomMessage(
                        senderUuid = null,
                        data = event.data.toJsonString(),
                        roomUuid = event.roomUuid,
                        commandId = event.cmd,
                    )
                }
            }
            messageChannelListenerRegistry.notifyListeners { listener ->
                listener.onCustomMessageReceived(message)
            }
        } else if (event is MemberLeaveRoomEvent) {
            // The sender is the first listed member, and the whole leave detail is serialized as
            // the message data.
            val message = NERoomCustomMessage(
                senderUuid = event.detail.members.first().userUuid,
                data = gson.toJson(event.detail),
                roomUuid = event.roomUuid,
                commandId = event.cmd,
            )
            messageChannelListenerRegistry.notifyListeners { listener ->
                listener.onCustomMessageReceived(message)
            }
        } else if (event is MemberJoinRoomEvent) {
            // Built the same way as the leave case: first member as sender, full detail as JSON.
            val message = NERoomCustomMessage(
                senderUuid = event.detail.members.first().userUuid,
                data = gson.toJson(event.detail),
                roomUuid = event.roomUuid,
                commandId = event.cmd,
            )
            messageChannelListenerRegistry.notifyListeners { listener ->
                listener.onCustomMessageReceived(message)
            }
        } else if (event is MemberAppInviteStateChangeEvent) {
            // Only error, canceled and rejected invite states are forwarded; all other state
            // changes produce no notification.
            if (event.detail.member.inviteState == NERoomMemberInviteState.ERROR ||
                event.detail.member.inviteState == NERoomMemberInviteState.CANCELED ||
                event.detail.member.inviteState == NERoomMemberInviteState.REJECTED
            ) {
                val message = NERoomCustomMessage(
                    senderUuid = event.detail.operatorMember?.userUuid,
                    data = gson.toJson(event.detail),
                    roomUuid = event.roomUuid,
                    commandId = event.cmd,
                )
                messageChannelListenerRegistry.notifyListeners { listener ->
                    listener.onCustomMessageReceived(message)
                }
            }
        } else if (event is RoomClosedEvent) {
            // Only the close reason is serialized, not the whole detail, and the sender is the
            // operator if one is present.
            val message = NERoomCustomMessage(
                senderUuid = event.detail.operator?.userUuid,
                data = gson.toJson(event.detail.reason),
                roomUuid = event.roomUuid,
                commandId = event.cmd,
            )
            messageChannelListenerRegistry.notifyListeners { listener ->
                listener.onCustomMessageReceived(message)
            }
        }
    }

    internal fun getMessageRepository(
        roomUuid: String?,
        injectedAuthorization: NEInjectedAuthorization?,
    ): MessageRepository {
        // Agent mode is checked only when both roomUuid and an injected authorization are present;
        // a missing room context or one that is not RoomContextImpl counts as false.
        val isAgentMode = if (roomUuid != null && injectedAuthorization != null) {
            (NERoomKit.instance.getRoomService().getRoomContext(roomUuid) as? RoomContextImpl)?.isAgentMode == true
        } else {
            false
        }
        // Without an injected authorization the constructor's provider is used directly; with one,
        // an InjectedAuthorizationProvider is built around it.
        val authorizationProvider = if (injectedAuthorization == null) {
            this.authorizationProvider
        } else {
            InjectedAuthorizationProvider(
                injectedAuthorization,
                if (isAgentMode) {
                    // In agent mode the current user's authorization is supplied as the second
                    // argument; otherwise null is passed.
                    SDKContext.current.currentUserAuthorization
                } else {
                    null
                },
            )
        }
        // The repository is looked up from RepositoryCenter keyed by the chosen authorization
        // provider.
        return RepositoryCenter.ofRepo(MessageRepository::class.java, authorizationProvider)
    }

    /**
     * Example: a map of "a" to 1 becomes {"a":1} through Gson, while the number 5 becomes "5" and
     * null becomes "null" through toString.
     */
    private fun Any?.toJsonString(): String {
        return if (this is Map<*, *>) {
            gson.toJson(this)
        } else {
            this.toString()
        }
    }

    /**
     * These tags label every log line written by apiLog, resultLog and the event handlers.
     */
    companion object {
        const val TAG = "MessageChannelService"
        const val COMPONENT_TAG = "[MESSAGE_CHANNEL]"
    }
}
