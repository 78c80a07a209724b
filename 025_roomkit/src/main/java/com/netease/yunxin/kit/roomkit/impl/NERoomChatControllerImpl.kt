/*
 * Routes the room's chat API to one of two IM chatrooms, the room's common chatroom or its
 * waiting-room chatroom, whose ids are read from RoomData each time they are needed. Most public
 * calls follow the same path: log the call, wrap the caller's callback in an ApiEvent reporting
 * and logging wrapper, resolve the chatroom id for the requested type, then launch work on the
 * room's coroutine scope that rechecks isSupported before calling IMRepository. Overloads without
 * a chatroom type default to COMMON. Text, image and file sends attach an extension map naming the
 * local sender and any receivers. Message and online-status listeners are registered in init and
 * removed in destroy, which also leaves both chatrooms.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomOnlineStatusChangeListener
import com.netease.yunxin.kit.roomkit.impl.im.IMHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.NimRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no chatroom ids of its own: both ids come from roomData through getters, so a chatroom
 * assigned after construction is seen by later calls. roomContextScope runs the asynchronous IM
 * work, and roomApiReporter receives the ApiEvent outcome of each reported call.
 */
internal class NERoomChatControllerImpl constructor(
    internal val roomData: RoomData,
    internal val roomListenerRegistry: ListenerRegistry<NERoomListener>,
    internal val imRepository: IMRepository,
    internal val retrofitNimService: NimRepository,
    private val roomContextScope: CoroutineScope,
    private val roomApiReporter: InRoomReporter,
    internal val retrofitRoomService: RoomRepository
) : CoroutineRunner(), NERoomChatController, IDestroyable {

    companion object {
        /**
         * TAG and COMPONENT_TAG go into every log line written by apiLog and resultLog, and are
         * also handed to each LogEventCallback.
         */
        private const val TAG = "RoomChatController"

        private const val COMPONENT_TAG = "[CHAT]"

        /**
         * buildMessageExtension writes these keys into outgoing message extensions and
         * parseChatroomMessageExtension reads them back: fromAccount holds the sender's user uuid
         * and toAccounts holds the receiver list.
         */
        const val EXTENSION_KEY_FROM_ACCOUNT = "fromAccount"
        const val EXTENSION_KEY_TO_ACCOUNTS = "toAccounts"

        /**
         * Returns the sender and the receivers of a message extension. A null map or a missing
         * fromAccount gives an empty sender string, and a missing toAccounts gives null receivers.
         * For example, {fromAccount: "u1"} parses to ("u1", null), which is what a broadcast built
         * with buildMessageExtension(null) produces.
         */
        fun parseChatroomMessageExtension(ext: Map<String, Any>?): Pair<String, List<String>?> {
            val fromAccount = (ext?.get(EXTENSION_KEY_FROM_ACCOUNT) ?: "") as String
            val toAccounts = ext?.get(EXTENSION_KEY_TO_ACCOUNTS) as List<String>?
            return Pair(fromAccount, toAccounts)
        }
    }

    internal val roomUuid = roomData.roomUuid

    /**
     * Logs entry into a public call. params is a preformatted string and defaults to empty when a
     * call has nothing to record.
     */
    private fun apiLog(methodName: String, params: String = "") {
        RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $params")
    }

    private fun resultLog(methodName: String, data: String = "") {
        RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
    }

    /**
     * Wraps the caller's callback twice: ApiEventCallback ties the outcome to the event for
     * roomApiReporter, and LogEventCallback around it logs under the event's method name. The
     * wrapper is built even when callback is null, so callers pass eventCallback to CallbackExt
     * without a null check.
     */
    private fun <T> createApiAndLogEventCallback(
        apiEvent: ApiEvent,
        callback: NECallback<T>?
    ) = LogEventCallback(
        ApiEventCallback(roomApiReporter, apiEvent, callback),
        TAG,
        COMPONENT_TAG,
        apiEvent.methodName
    )

    /**
     * Read on every access, so it tracks the current chatroom state. It is null when roomData has
     * no chatroom state or that state has no id.
     */
    internal val chatroomId: String?
        get() {
            return roomData.chatroomState?.chatroomId
        }

    /**
     * Id of the waiting-room chatroom, read on every access. Unlike chatroomState,
     * waitingRoomState is accessed without a null-safe call.
     */
    internal val waitingChatroomId: String?
        get() {
            return roomData.waitingRoomState.chatroomId
        }

    /**
     * True when at least one of the two chatroom ids is non-null and non-empty. For example,
     * chatroomId "" with waitingChatroomId null gives false, and chatroomId null with
     * waitingChatroomId "w1" gives true. It does not tell which type is available, so callers also
     * resolve the id for their own type through getChatroomIdByType.
     */
    override fun isSupported(): Boolean {
        return !((chatroomId.isNullOrEmpty() && waitingChatroomId.isNullOrEmpty()))
    }

    /**
     * Forwards every IM chatroom online-status change to all registered room listeners as a
     * ChatroomOnlineStatusNotifier that carries this controller.
     */
    private val chatroomStatusChangeListener = object : IMChatroomOnlineStatusChangeListener {
        override fun onIMChatroomOnlineStatusChanged(chatRoomStatusChangeData: ChatRoomStatusChangeData) {
            roomListenerRegistry.notifyListeners(
                ChatroomOnlineStatusNotifier(chatRoomStatusChangeData, this@NERoomChatControllerImpl)::invoke
            )
        }
    }

    /**
     * A single instance is kept so that destroy removes the same listener object that init added.
     */
    private val messageListener = NERoomChatControllerImplMessageListener(this)

    /**
     * Registration depends on isSupported at construction time: if neither chatroom id exists yet,
     * no message or status listener is added, and nothing later in this class adds one.
     */
    init {
        if (isSupported()) {
            imRepository.addChatroomMessageListener(messageListener)
            imRepository.addChatroomOnlineStatusChangeListener(chatroomStatusChangeListener)
        }
    }

    /**
     * Joins the common chatroom; the typed overload does all the work.
     */
    override fun joinChatroom(callback: NECallback<Unit>?) {
        apiLog("joinChatroom")
        joinChatroom(NEChatroomType.COMMON, callback)
    }

    /**
     * Has two failure points. If no id exists for the type, the call fails at once with code
     * 110001 on the caller's thread. Otherwise isSupported is checked again inside the coroutine,
     * and the call fails with -1 if it is false by then.
     */
    override fun joinChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>?) {
        apiLog("joinChatroom", "chatroomType=$chatroomType")
        val event = ApiEvent("joinChatroom")
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val chatroomId = getChatroomIdByType(chatroomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                if (isSupported()) {
                    // Joins under the local member's name and avatar. The member tags come from
                    // the role name and the notify tags from RoomUtils, so chatroom tags follow
                    // the member's role.
                    imRepository.joinChatroom(
                        chatroomId,
                        roomData.localMember.name,
                        roomData.localMember.avatar,
                        RoomUtils.getChatroomTags(roomData.localMember.role.name),
                        RoomUtils.getChatroomNotifyTags(),
                        eventCallback
                    )
                } else {
                    CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
                }
            }
        } else {
            CallbackExt.onResult(eventCallback, 110001)
        }
    }

    /**
     * Leaves the common chatroom through the typed overload.
     */
    override fun leaveChatroom(callback: NECallback<Unit>?) {
        apiLog("leaveChatroom")
        leaveChatroom(NEChatroomType.COMMON, callback)
    }

    /**
     * Runs synchronously, with no coroutine and no isSupported check, and reports success right
     * after imRepository.leaveChatroom returns. The event name includes the chatroom type, unlike
     * the join event.
     */
    override fun leaveChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>?) {
        apiLog("leaveChatroom", "chatroomType=$chatroomType")
        val event = ApiEvent("leaveChatroom chatroomType:$chatroomType")
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val chatroomId = getChatroomIdByType(chatroomType)
        if (chatroomId != null) {
            imRepository.leaveChatroom(chatroomId)
            CallbackExt.successWith(eventCallback, Unit)
        } else {
            CallbackExt.onResult(eventCallback, 110001)
        }
    }

    /**
     * Always targets the common chatroom id, never the waiting room. It writes no api log and no
     * ApiEvent, and the callback may be null, in which case nothing is reported when the feature
     * is unsupported.
     */
    fun updateChatroomTags(tags: String, notifyTags: String?, callback: NECallback<Unit>?) {
        roomContextScope.launch {
            val commonChatroomId = chatroomId
            if (commonChatroomId == null) {
                callback?.let { CallbackExt.onResult(it, 110001) }
            } else if (isSupported()) {
                imRepository.updateChatroomTags(commonChatroomId, tags, notifyTags, callback)
            } else {
                callback?.let { CallbackExt.onResult(it, -1, "Feature unsupported") }
            }
        }
    }

    /**
     * Broadcast text to the common chatroom.
     */
    override fun sendBroadcastTextMessage(
        message: String,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendBroadcastTextMessage")
        sendBroadcastTextMessage(message, NEChatroomType.COMMON, callback)
    }

    /**
     * Sends with null receivers, and with an extension that holds only fromAccount for the local
     * member.
     */
    override fun sendBroadcastTextMessage(
        message: String,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendBroadcastTextMessage", "chatroomType=$chatroomType")
        val event = ApiEvent("sendBroadcastTextMessage")
        val eventCallback = createApiAndLogEventCallback(event, callback)
        sendTextMessageInner(
            receivers = null,
            message = message,
            chatroomType = chatroomType,
            senderExtension = buildMessageExtension(null),
            callback = eventCallback
        )
    }

    /**
     * The caller's senderExtension is passed on unchanged, so fromAccount and toAccounts are
     * present only if the caller put them there.
     */
    override fun sendBroadcastTextMessage(
        message: String,
        chatroomType: NEChatroomType,
        senderExtension: Map<String, Any>,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendBroadcastTextMessage",
            "chatroomType=$chatroomType, senderExtension=$senderExtension"
        )
        val event = ApiEvent("sendBroadcastTextMessage")
        val eventCallback = createApiAndLogEventCallback(event, callback)
        sendTextMessageInner(null, message, chatroomType, senderExtension, eventCallback)
    }

    /**
     * Direct text to one user in the common chatroom.
     */
    override fun sendDirectTextMessage(
        userUuid: String,
        message: String,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendDirectTextMessage", "userUuid=$userUuid, message=$message")
        sendDirectTextMessage(userUuid, message, NEChatroomType.COMMON, callback)
    }

    /**
     * Sends to a one-element receiver list, and the extension's toAccounts holds that same single
     * user uuid.
     */
    override fun sendDirectTextMessage(
        userUuid: String,
        message: String,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendDirectTextMessage", "userUuid=$userUuid, chatroomType=$chatroomType")
        val event = ApiEvent("sendDirectTextMessage")
        event.addParam("userUuid", userUuid)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        sendTextMessageInner(
            listOf(userUuid),
            message,
            chatroomType,
            buildMessageExtension(listOf(userUuid)),
            eventCallback
        )
    }

    /**
     * Like the variant above, but the caller's senderExtension replaces the built extension and
     * userUuid is still the sole receiver.
     */
    override fun sendDirectTextMessage(
        userUuid: String,
        message: String,
        chatroomType: NEChatroomType,
        senderExtension: Map<String, Any>,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendDirectTextMessage",
            "userUuid=$userUuid, chatroomType=$chatroomType, senderExtension=$senderExtension"
        )
        val event = ApiEvent("sendDirectTextMessage")
        event.addParam("userUuid", userUuid)
        val eventCallback = ApiEventCallback(roomApiReporter, event, callback)
        sendTextMessageInner(listOf(userUuid), message, chatroomType, senderExtension, eventCallback)
    }

    /**
     * Group text to the common chatroom.
     */
    override fun sendGroupTextMessage(
        userUuids: List<String>,
        message: String,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendGroupTextMessage", "userUuids=$userUuids")
        sendGroupTextMessage(userUuids, message, NEChatroomType.COMMON, callback)
    }

    /**
     * The same list serves as receivers and as toAccounts. An empty userUuids list makes
     * buildMessageExtension leave out toAccounts, so the extension then matches a broadcast's:
     * {fromAccount: local uuid} only.
     */
    override fun sendGroupTextMessage(
        userUuids: List<String>,
        message: String,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendGroupTextMessage", "userUuids=$userUuids, chatroomType=$chatroomType")
        val event = ApiEvent("sendGroupTextMessage")
        event.addParam("userUuids", userUuids)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        sendTextMessageInner(
            userUuids,
            message,
            chatroomType,
            buildMessageExtension(userUuids),
            eventCallback
        )
    }

    /**
     * The caller's senderExtension is sent unchanged alongside the receiver list.
     */
    override fun sendGroupTextMessage(
        userUuids: List<String>,
        message: String,
        chatroomType: NEChatroomType,
        senderExtension: Map<String, Any>,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendGroupTextMessage",
            "userUuids=$userUuids, message=$message, chatroomType=$chatroomType, senderExtension=$senderExtension"
        )
        val event = ApiEvent("sendGroupTextMessage")
        event.addParam("userUuids", userUuids)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        sendTextMessageInner(userUuids, message, chatroomType, senderExtension, eventCallback)
    }

    /**
     * The send path shared by all text overloads: null receivers means a broadcast. chatroomType
     * is passed to IMRepository as well as used for the id lookup. It fails with 110001 when the
     * type has no id, or with -1 when isSupported is false inside the coroutine; a null callback
     * silences both.
     */
    private fun sendTextMessageInner(
        receivers: List<String>?,
        message: String,
        chatroomType: NEChatroomType,
        senderExtension: Map<String, Any>,
        callback: NECallback<NERoomChatMessage>?
    ) {
        val chatroomId = getChatroomIdByType(chatroomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                if (isSupported()) {
                    imRepository.sendChatroomTextMessage(
                        chatroomId,
                        receivers,
                        message,
                        senderExtension,
                        chatroomType,
                        callback
                    )
                } else {
                    callback?.let { CallbackExt.onResult(it, -1, "Feature unsupported") }
                }
            }
        } else {
            callback?.let { CallbackExt.onResult(it, 110001) }
        }
    }

    /**
     * Mirrors sendTextMessageInner, but receivers are always null, so custom messages sent through
     * here are broadcast only.
     */
    private fun sendBroadcastCustomMessageInner(
        message: String,
        chatroomType: NEChatroomType,
        senderExtension: Map<String, Any>,
        callback: NECallback<NERoomChatMessage>?
    ) {
        val chatroomId = getChatroomIdByType(chatroomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                if (isSupported()) {
                    imRepository.sendBroadcastCustomMessage(
                        chatroomId,
                        null,
                        message,
                        senderExtension,
                        chatroomType,
                        callback
                    )
                } else {
                    callback?.let { CallbackExt.onResult(it, -1, "Feature unsupported") }
                }
            }
        } else {
            callback?.let { CallbackExt.onResult(it, 110001) }
        }
    }

    /**
     * Sends an image in the common chatroom; a null userUuids list means a broadcast.
     */
    override fun sendImageMessage(
        messageUuid: String,
        imagePath: String,
        userUuids: List<String>?,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendImageMessage",
            "messageUuid=$messageUuid, imagePath=$imagePath, userUuids=$userUuids"
        )
        sendImageMessage(messageUuid, imagePath, userUuids, NEChatroomType.COMMON, callback)
    }

    /**
     * userUuids is both the IM receiver list and the extension's toAccounts. A null or empty list
     * yields an extension with fromAccount only. The messageUuid is passed through to IMRepository
     * and recorded on the event.
     */
    override fun sendImageMessage(
        messageUuid: String,
        imagePath: String,
        userUuids: List<String>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendImageMessage",
            "messageUuid=$messageUuid, imagePath=$imagePath, userUuids=$userUuids, chatroomType=$chatroomType"
        )
        val event = ApiEvent("sendImageMessage")
        event.addParam("imagePath", imagePath)
        event.addParam("messageUuid", messageUuid)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val chatroomId = getChatroomIdByType(chatroomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                if (isSupported()) {
                    imRepository.sendChatroomImageMessage(
                        chatroomId,
                        userUuids,
                        messageUuid,
                        imagePath,
                        buildMessageExtension(userUuids),
                        chatroomType,
                        eventCallback
                    )
                } else {
                    CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
                }
            }
        } else {
            CallbackExt.onResult(eventCallback, 110001)
        }
    }

    /**
     * Sends a file in the common chatroom through the typed overload.
     */
    override fun sendFileMessage(
        messageUuid: String,
        filePath: String,
        userUuids: List<String>?,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendFileMessage",
            "messageUuid=$messageUuid, filePath=$filePath, userUuids=$userUuids"
        )
        sendFileMessage(messageUuid, filePath, userUuids, NEChatroomType.COMMON, callback)
    }

    /**
     * Same flow as sendImageMessage: the id lookup fails with 110001, and the in-coroutine
     * isSupported check fails with -1. Unlike the image event, this event also records userUuids.
     */
    override fun sendFileMessage(
        messageUuid: String,
        filePath: String,
        userUuids: List<String>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendFileMessage",
            "userUuids=$userUuids, filePath=$filePath chatroomType=$chatroomType"
        )
        val event = ApiEvent("sendFileMessage")
        event.addParam("filePath", filePath)
        event.addParam("messageUuid", messageUuid)
        event.addParam("userUuids", userUuids)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val chatroomId = getChatroomIdByType(chatroomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                if (isSupported()) {
                    imRepository.sendChatroomFileMessage(
                        chatroomId,
                        userUuids,
                        messageUuid,
                        filePath,
                        buildMessageExtension(userUuids),
                        chatroomType,
                        eventCallback
                    )
                } else {
                    CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
                }
            }
        } else {
            CallbackExt.onResult(eventCallback, 110001)
        }
    }

    /**
     * Does no chatroom id lookup and launches no coroutine: the only gate is isSupported, checked
     * on the caller's thread. The message is identified by messageUuid alone.
     */
    override fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        apiLog("downloadAttachment", "messageUuid=$messageUuid")
        val event = ApiEvent("downloadAttachment")
        event.addParam("messageUuid", messageUuid)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        if (isSupported()) {
            imRepository.downloadAttachment(messageUuid, false, eventCallback)
        } else {
            CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
        }
    }

    /**
     * Has the same gating as downloadAttachment: isSupported only, checked synchronously.
     */
    override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        apiLog("cancelDownloadAttachment", "messageUuid=$messageUuid")
        val event = ApiEvent("cancelDownloadAttachment")
        event.addParam("messageUuid", messageUuid)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        if (isSupported()) {
            imRepository.cancelDownloadAttachment(messageUuid, eventCallback)
        } else {
            CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
        }
    }

    /**
     * Builds the default sender extension. With local uuid "me", receivers ["a","b"] give
     * {fromAccount: "me", toAccounts: ["a","b"]}, while null or an empty list gives {fromAccount:
     * "me"}.
     */
    private fun buildMessageExtension(receivers: List<String>?): HashMap<String, Any> {
        val ext = HashMap<String, Any>()
        ext[EXTENSION_KEY_FROM_ACCOUNT] = roomData.localMember.userUuid
        if (!receivers.isNullOrEmpty()) {
            ext[EXTENSION_KEY_TO_ACCOUNTS] = receivers
        }
        return ext
    }

    /**
     * Fetches members of the common chatroom through the typed overloads.
     */
    override fun fetchChatroomMembers(
        type: NEChatroomMemberQueryType,
        limit: Int,
        callback: NECallback<List<NEChatroomMember>>?
    ) {
        apiLog("fetchChatroomMembers", "type=$type, limit=$limit")
        fetchChatroomMembers(type, limit, NEChatroomType.COMMON, callback)
    }

    /**
     * Passes a null lastMember to the full overload.
     */
    override fun fetchChatroomMembers(
        type: NEChatroomMemberQueryType,
        limit: Int,
        roomType: NEChatroomType,
        callback: NECallback<List<NEChatroomMember>>?
    ) {
        apiLog("fetchChatroomMembers", "type=$type, limit=$limit, roomType=$roomType")
        fetchChatroomMembers(type, limit, roomType, null, callback)
    }

    /**
     * Skips the isSupported check that the send paths make, and gates only on the chatroom id. It
     * hands the query type, the lastMember string, this controller, the id, the limit and the
     * wrapped callback to FetchChatroomMembersAction. The event records type and limit but not
     * lastMember.
     */
    override fun fetchChatroomMembers(
        type: NEChatroomMemberQueryType,
        limit: Int,
        roomType: NEChatroomType,
        lastMember: String?,
        callback: NECallback<List<NEChatroomMember>>?
    ) {
        apiLog(
            "fetchChatroomMembers",
            "type=$type, limit=$limit, roomType=$roomType, lastMember=$lastMember"
        )
        val event = ApiEvent("fetchChatroomMembers")
        event.addParam("type", type)
        event.addParam("limit", limit)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val chatroomId = getChatroomIdByType(roomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                FetchChatroomMembersAction(
                    type,
                    lastMember,
                    this@NERoomChatControllerImpl,
                    chatroomId,
                    limit,
                    eventCallback
                )()
            }
        } else {
            CallbackExt.onResult(eventCallback, 110001)
        }
    }

    /**
     * Takes an already-resolved ChatRoomMember as the page anchor, turns it into a start time, and
     * sends the IM result back through RealFetchMembersCallback wrapping eventCallback. For
     * example, a GUEST with enterTime 1000 gives startTime 1000, and any other known type with
     * updateTime 2000 gives 2000.
     */
    fun realFetchMembers(
        chatroomId: String,
        type: MemberQueryType,
        lastMember: ChatRoomMember?,
        limit: Int,
        eventCallback: NECallback<List<NEChatroomMember>>,
    ) {
        // Paging anchor: guests and anonymous members are ordered by enter time, others by update time
        val startTime = when (lastMember?.memberType) {
            // A null or UNKNOWN member gives startTime 0. Null is matched here, so the later
            // branches only see a non-null lastMember.
            null,
            MemberType.UNKNOWN -> {
                0L
            }
            MemberType.GUEST, MemberType.ANONYMOUS -> {
                lastMember!!.enterTime
            }
            else -> {
                lastMember!!.updateTime
            }
        }
        roomContextScope.launch {
            imRepository.fetchChatRoomMembers(
                chatroomId,
                type, startTime, limit,
                RealFetchMembersCallback(eventCallback)
            )
        }
    }

    /**
     * Builds the event inside the coroutine rather than on the caller's thread. It does no
     * chatroom id lookup and gates only on isSupported. The request runs through the inherited
     * launch with eventCallback, which receives its outcome.
     */
    override fun banMemberChat(
        userUuid: String,
        duration: Long,
        notifyExt: String?,
        callback: NECallback<Unit>?
    ) {
        apiLog("banMemberChat", "userUuid=$userUuid, duration=$duration, notifyExt=$notifyExt")
        roomContextScope.launch {
            val event = ApiEvent("banMemberChat")
            event.addParam("userUuid", userUuid)
            event.addParam("duration", duration)
            val eventCallback = createApiAndLogEventCallback(event, callback)
            if (isSupported()) {
                launch(eventCallback) {
                    BanMemberChatMuteAction(this@NERoomChatControllerImpl, userUuid, duration, notifyExt)()
                }
            } else {
                CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
            }
        }
    }

    /**
     * Follows the same pattern as banMemberChat, with no duration.
     */
    override fun unbanMemberChat(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("unbanMemberChat", "userUuid=$userUuid, notifyExt=$notifyExt")
        roomContextScope.launch {
            val event = ApiEvent("unbanMemberChat")
            event.addParam("userUuid", userUuid)
            val eventCallback = createApiAndLogEventCallback(event, callback)
            if (isSupported()) {
                launch(eventCallback) {
                    unbanMemberChatLambda(this@NERoomChatControllerImpl, userUuid, notifyExt)
                }
            } else {
                CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
            }
        }
    }

    /**
     * Creates no ApiEvent and makes no isSupported check. The caller's non-null callback goes
     * straight to GetChatBannedMembersAction.
     */
    override fun getChatBannedMembers(callback: NECallback<List<NERoomMember>>) {
        apiLog("getChatBannedMembers")
        roomContextScope.launch {
            GetChatBannedMembersAction(callback, this@NERoomChatControllerImpl)()
        }
    }

    /**
     * Converts the public search options into IMHistoryMessageSearchOption. It gates only on the
     * chatroom id for options.chatroomType, with no isSupported check. For example, messageTypes
     * [TEXT, IMAGE] becomes [text, image].
     */
    override fun fetchChatroomHistoryMessages(
        options: NERoomHistoryMessageSearchOption,
        callback: NECallback<List<NERoomChatMessage>>?
    ) {
        apiLog("fetchChatroomHistoryMessages", "options=$options")
        val event = ApiEvent("fetchChatroomHistoryMessages")
        event.addParam("options", options)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val chatroomId = getChatroomIdByType(options.chatroomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                imRepository.fetchChatroomHistoryMessages(
                    chatroomId,
                    IMHistoryMessageSearchOption(
                        options.startTime,
                        options.limit,
                        when (options.order) {
                            // FORWARD searches toward older messages and BACKWARD toward newer
                            // ones.
                            NEMessageSearchOrder.FORWARD -> QueryDirectionEnum.QUERY_OLD
                            NEMessageSearchOrder.BACKWARD -> QueryDirectionEnum.QUERY_NEW
                        },
                        options.messageTypes.map {
                            // This when is exhaustive, so adding a NERoomChatMessageType value
                            // forces a mapping to be added here.
                            when (it) {
                                NERoomChatMessageType.TEXT -> MsgTypeEnum.text
                                NERoomChatMessageType.FILE -> MsgTypeEnum.file
                                NERoomChatMessageType.IMAGE -> MsgTypeEnum.image
                                NERoomChatMessageType.NOTIFICATION -> MsgTypeEnum.notification
                                NERoomChatMessageType.CUSTOM -> MsgTypeEnum.custom
                            }
                        }.toTypedArray()
                    ),
                    options.chatroomType,
                    eventCallback
                )
            }
        } else {
            CallbackExt.onResult(eventCallback, 110001)
        }
    }

    /**
     * Recalls in the common chatroom through the typed overload.
     */
    override fun recallChatroomMessage(
        messageUuid: String,
        messageTime: Long,
        callback: NECallback<Unit>?
    ) {
        apiLog("recallChatroomMessage", "messageUuid=$messageUuid, messageTime=$messageTime")
        recallChatroomMessage(messageUuid, messageTime, NEChatroomType.COMMON, callback)
    }

    /**
     * A recall needs the message time as well as its uuid; both, along with the type, are recorded
     * on the event. The id lookup fails with 110001, the isSupported check with -1, and the
     * request runs through the inherited launch with eventCallback.
     */
    override fun recallChatroomMessage(
        messageUuid: String,
        messageTime: Long,
        chatroomType: NEChatroomType,
        callback: NECallback<Unit>?
    ) {
        apiLog(
            "recallChatroomMessage",
            "messageUuid=$messageUuid, messageTime=$messageTime, chatroomType=$chatroomType"
        )
        val event = ApiEvent("recallChatroomMessage")
        event.addParam("messageUuid", messageUuid)
        event.addParam("messageTime", messageTime)
        event.addParam("chatroomType", chatroomType)
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val chatroomId = getChatroomIdByType(chatroomType)
        if (chatroomId != null) {
            roomContextScope.launch {
                if (isSupported()) {
                    launch(eventCallback) {
                        recallChatroomMessageLambda(this@NERoomChatControllerImpl, chatroomId, messageUuid, messageTime)
                    }
                } else {
                    CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
                }
            }
        } else {
            CallbackExt.onResult(eventCallback, 110001)
        }
    }

    /**
     * Broadcasts a custom message to the common chatroom.
     */
    override fun sendBroadcastCustomMessage(
        message: String,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendBroadcastCustomMessage")
        sendBroadcastCustomMessage(message, NEChatroomType.COMMON, callback)
    }

    /**
     * Supplies the default extension, which holds only fromAccount, since broadcasts have no
     * receivers.
     */
    override fun sendBroadcastCustomMessage(
        message: String,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog("sendBroadcastCustomMessage", "chatroomType=$chatroomType")
        sendBroadcastCustomMessage(message, chatroomType, buildMessageExtension(null), callback)
    }

    /**
     * The sole entry into sendBroadcastCustomMessageInner. Only this overload builds the event
     * wrapper; the shorter ones pass the raw callback through to it.
     */
    override fun sendBroadcastCustomMessage(
        message: String,
        chatroomType: NEChatroomType,
        senderExtension: Map<String, Any>,
        callback: NECallback<NERoomChatMessage>?
    ) {
        apiLog(
            "sendBroadcastCustomMessage",
            "chatroomType=$chatroomType, senderExtension=$senderExtension"
        )
        val event = ApiEvent("sendBroadcastCustomMessage")
        val eventCallback = createApiAndLogEventCallback(event, callback)
        sendBroadcastCustomMessageInner(message, chatroomType, senderExtension, eventCallback)
    }

    /**
     * Renames the local member in every chatroom that has a non-null id, so both are updated when
     * both exist. Each update runs in its own coroutine.
     */
    internal fun updateMyChatroomNickname(nickname: String) {
        chatroomId?.let {
            updateChatroomInfo(it, nickname)
        }
        waitingChatroomId?.let {
            updateChatroomInfo(it, nickname)
        }
    }

    /**
     * Gives no callback and no error: when isSupported is false inside the coroutine, the update
     * is silently dropped.
     */
    private fun updateChatroomInfo(chatroomId: String, nickname: String) {
        roomContextScope.launch {
            if (isSupported()) {
                imRepository.updateMyChatroomInfo(chatroomId, nickname)
            }
        }
    }

    /**
     * The single place that maps a chatroom type to an id. Null means that type has no chatroom,
     * which callers report as 110001.
     */
    private fun getChatroomIdByType(roomType: NEChatroomType): String? {
        return when (roomType) {
            NEChatroomType.COMMON -> chatroomId
            NEChatroomType.WAITING_ROOM -> waitingChatroomId
        }
    }

    /**
     * Removes both listeners before leaving, so no further IM events reach room listeners during
     * teardown. It then leaves both chatroom types with null callbacks. A type with no id simply
     * completes the internal wrapper with 110001, so destroy does not depend on which chatrooms
     * exist.
     */
    override fun destroy() {
        apiLog("destroy")
        imRepository.removeChatroomMessageListener(messageListener)
        imRepository.removeChatroomOnlineStatusChangeListener(chatroomStatusChangeListener)
        leaveChatroom(NEChatroomType.COMMON, null)
        leaveChatroom(NEChatroomType.WAITING_ROOM, null)
        resultLog("destroy")
    }

    var index: Int = 0
}
