/*
 * Creates, joins, previews and cancels joins of rooms, and fetches cloud records, chat history,
 * attachments and in-room device lists, mostly by running repository calls in coroutines started
 * with launch. Most public methods follow one pattern: log the call, build an ApiEvent from its
 * parameters, wrap the caller's callback so the event is reported and the result logged, then
 * return an NEResult from the launched block. Joins are tracked per room UUID in joiningRoomJobs,
 * so a second join of the same room waits for the first and cancelJoinRoom can cancel it. Each
 * join's room context is stored in roomUuid2Context for later lookup.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEInRoomDeviceListItem
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.model.Msg
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * Every repository this class builds is bound to authorizationProvider or to a provider derived
 * from it. rejectInvite, createRoom, joinRoom and previewRoom call ensureInitialized before doing
 * their work.
 */
internal class RoomServiceImpl(private val authorizationProvider: AuthorizationProvider) :
    CoroutineRunner(),
    InitializeAwareService,
    NERoomService {
    /**
     * Built on first use and shared by all calls except joins, which build their own repository
     * from a provider that may differ per call.
     */
    private val roomRepository by lazy {
        RepositoryCenter.ofRepo(RoomRepository::class.java, authorizationProvider)
    }
    private val inviteRepository: InviteRepository by lazy {
        RepositoryCenter.ofRepo(
            InviteRepository::class.java,
            authorizationProvider
        )
    }
    /**
     * Written only by joinRoomInternal and read by getRoomContext; no code in this class removes
     * entries.
     */
    internal val roomUuid2Context = HashMap<String, NERoomContext>()
    /**
     * Replaced on each previewRoom call, so only the latest preview context is kept.
     */
    override var previewRoomContext: NEPreviewRoomContext? = null
        private set
    /**
     * Holds the most recent join coroutine per room UUID. An entry leaves the map through
     * cancelJoinRoom, or when the join itself removes it once the server has answered.
     */
    private var joiningRoomJobs = HashMap<String, Job>()

    private fun apiLog(methodName: String, params: String = "") {
        RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $params")
    }

    private fun resultLog(methodName: String, data: String = "") {
        RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
    }

    /**
     * Chains two wrappers: ApiEventCallback is given RoomReporter, the event and the caller's
     * callback, and LogEventCallback wraps it with the log tags and the event's method name.
     * Callers either hand the outer wrapper to launch or call onResult on it directly.
     */
    private fun <T> createApiAndLogEventCallback(
        apiEvent: ApiEvent,
        callback: NECallback<T>?
    ): LogEventCallback<T> {
        val eventCallback = ApiEventCallback(RoomReporter, apiEvent, callback)
        return LogEventCallback(eventCallback, TAG, COMPONENT_TAG, apiEvent.methodName)
    }

    override fun getRoomContext(roomUuid: String): NERoomContext? {
        return roomUuid2Context[roomUuid]
    }

    override fun getRoomCloudRecordList(
        roomArchiveId: String,
        callback: NECallback<List<NERoomRecord>>
    ) {
        val methodName = "getRoomCloudRecordList"
        apiLog(methodName, "roomArchiveId=$roomArchiveId")
        val apiEvent = ApiEvent(methodName).apply {
            addParam("params", roomArchiveId)
        }
        val eventCallback = createApiAndLogEventCallback(apiEvent, callback)
        launch(eventCallback) {
            // Only recordList is taken from the response data, while code, request id, message,
            // timestamp and cost are copied unchanged. A response with null data therefore yields
            // a null list with the original code.
            roomRepository.getRoomCloudRecordList(roomArchiveId).run {
                NEResult(code, requestId, msg, ts, data?.recordList, cost)
            }
        }
    }

    override fun fetchChatroomHistoryMessages(
        roomArchiveId: String,
        options: NERoomHistoryMessageSearchOption,
        callback: NECallback<List<NERoomChatMessage>>?
    ) {
        val methodName = "fetchChatroomHistoryMessages"
        apiLog(methodName, "roomArchiveId=$roomArchiveId, options=$options")
        val apiEvent = ApiEvent(methodName).apply {
            addParam("params", roomArchiveId)
            addParam("options", options)
        }
        val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)

        // The search order becomes a boolean that is true only for BACKWARD. Each Msg is converted
        // with the caller's chatroom type, and messages of other types are dropped rather than
        // failing the call: 20 raw messages with 3 of another type give 17.
        launch(apiEventCallback) {
            val list = ArrayList<NERoomChatMessage>()
            roomRepository.fetchChatroomHistoryMessages(
                roomArchiveId,
                options.limit,
                options.startTime,
                options.order == NEMessageSearchOrder.BACKWARD
            ).run {
                // When data or msgs is null the list stays empty but the response code is kept, so
                // a successful response with no messages comes back as an empty list.
                data?.msgs?.forEach { message ->
                    convertToNERoomChatMessage(message, options.chatroomType)?.let {
                        list.add(it)
                    }
                }
                NEResult(code, requestId, msg, ts, list, cost)
            }
        }
    }

    override fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        val methodName = "downloadAttachment"
        apiLog(methodName, "messageUuid=$messageUuid")
        // This call uses plain launch with no ApiEvent, so the callback is called directly. It
        // gets -1 when no local message has the UUID, 0 with Unit on success, the SDK's code on
        // failure, and -1 with the exception message on exception.
        launch {
            val msgService = NIMClient.getService(MsgService::class.java)
            // The blocking query runs inside the coroutine, and only the first message returned
            // for the UUID is used.
            val message = msgService.queryMessageListByUuidBlock(listOf(messageUuid))
                ?.firstOrNull()
            if (message == null) {
                callback?.onResult(-1, "message not found", null)
            } else {
                msgService.downloadAttachment(message, false)
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(param: Void?) {
                            callback?.onResult(0, null, Unit)
                        }

                        override fun onFailed(code: Int) {
                            callback?.onResult(code, "download attachment failed", null)
                        }

                        override fun onException(exception: Throwable?) {
                            callback?.onResult(-1, exception?.message, null)
                        }
                    })
            }
        }
    }

    override fun rejectInvite(roomUuid: String, callback: NECallback<Unit>?) {
        val methodName = "rejectInvite"
        apiLog(methodName, "roomUuid=$roomUuid")
        val apiEvent = ApiEvent(methodName).apply {
            addParam("params", roomUuid)
        }
        val eventCallback = createApiAndLogEventCallback(apiEvent, callback)
        // Invite rejection goes through inviteRepository rather than roomRepository, and its
        // NEResult is what the wrapped callback receives.
        launch(eventCallback) {
            ensureInitialized()
            inviteRepository.rejectInvite(roomUuid)
        }
    }

    /**
     * Picks the subclass by comparing the raw type with NIM's MsgTypeEnum values: text, file and
     * image produce RoomTextMessages, RoomFileMessages and RoomImageMessages, and any other type
     * returns null. Every result carries the given chatroom type.
     */
    private fun convertToNERoomChatMessage(
        message: Msg,
        roomType: NEChatroomType
    ): NERoomChatMessage? {
        // Always null: history messages are built without an operator avatar.
        val operatorAvatar = null
        val messageNick = message.fromNick
        val messageUuid = message.msgid
        val messageTime = message.sendtime
        val messageAvatar = message.fromAvatar
        val messageUserUuid = message.from
        val type = message.type
        val roomMessage: NERoomChatMessage? = if (type == MsgTypeEnum.text.value) {
            // A text message whose body has no text becomes an empty string rather than null.
            RoomTextMessages(
                messageUuid,
                messageUserUuid,
                messageNick,
                messageAvatar,
                operatorAvatar,
                message.body.msg ?: "",
                messageTime,
                roomType,
                null
            )
        } else if (type == MsgTypeEnum.file.value) {
            // url and size are asserted non-null, extension is null and two further string arguments
            // are passed empty.
            RoomFileMessages(
                messageUuid,
                messageUserUuid,
                messageNick,
                messageAvatar,
                operatorAvatar,
                messageTime,
                message.body.name,
                null,
                message.body.md5,
                message.body.url!!,
                message.body.size!!,
                "",
                "",
                roomType,
                null
            )
        } else if (type == MsgTypeEnum.image.value) {
            // Image messages take the same fields as file messages plus width and height, which
            // are also asserted non-null.
            RoomImageMessages(
                messageUuid,
                messageUserUuid,
                messageNick,
                messageAvatar,
                operatorAvatar,
                messageTime,
                message.body.name,
                null,
                message.body.md5,
                message.body.url!!,
                message.body.size!!,
                "",
                "",
                message.body.w!!,
                message.body.h!!,
                roomType,
                null
            )
        } else {
            null
        }
        return roomMessage
    }

    override fun createRoom(
        params: NECreateRoomParams,
        options: NECreateRoomOptions,
        callback: NECallback<Unit>
    ) {
        val methodName = "createRoom"
        apiLog(methodName, "params=$params, options=$options")
        val apiEvent = ApiEvent(methodName).apply {
            addParam("params", params)
            addParam("options", options)
        }
        val eventCallback = createApiAndLogEventCallback(apiEvent, callback)
        // Login is checked before launching. A caller who is not logged in gets -1 through the
        // wrapped callback at once, and no coroutine or interval event is created.
        val isLoggedIn = NERoomKit.instance.getService(NEAuthService::class.java).isLoggedIn()
        if (!isLoggedIn) {
            RoomLog.e(TAG, "Failed to create room. Unlogin")
            eventCallback.onResult(-1, "Failed to create room. Unlogin", null)
            return
        }
        launch(eventCallback) {
            // A separate IntervalEvent records the room UUID, the template ID and the returned
            // archive ID alongside the result, and it is reported whatever the result code.
            val event = IntervalEvent("RoomKit_create_room").apply {
                addParam("roomUuid", params.roomUuid)
                addParam("templateId", params.templateId)
            }
            ensureInitialized()
            val result = roomRepository.createRoom(params, options)
            val roomArchiveId = result.data?.roomArchiveId
            event.addParam("roomArchiveId", roomArchiveId).setResult(result)
            RoomReporter.reportEvent(event)
            // The data is mapped to Unit, so the caller sees only the code and the message.
            result.map { }
        }
    }

    override fun joinRoom(
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions,
        callback: NECallback<NERoomContext>
    ) {
        val methodName = "joinRoom"
        apiLog(methodName, "params=$params, options=$options")
        // Logging happens here, and joinRoomInternal builds the event and does the join.
        joinRoomInternal(params, options, callback)
    }

    private fun joinRoomInternal(
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions,
        callback: NECallback<NERoomContext>
    ) {
        val methodName = "joinRoom"
        val apiEvent = ApiEvent(methodName).apply {
            addParam("params", params)
            addParam("options", options)
        }
        val eventCallback = createApiAndLogEventCallback(apiEvent, callback)
        // An empty UUID is rejected with -1 before launch, so no job is recorded for it.
        if (params.roomUuid.isEmpty()) {
            eventCallback.onResult(-1, "Failed to join room. roomUuid is empty", null)
            return
        }

        val roomUuid = params.roomUuid
        // The previous job for this room is read before the new one is launched, so the new
        // coroutine can wait for it. If A and then B join the same room, B waits on A's job before
        // contacting the server, and B's job then takes A's place in the map.
        val beforeJoin = joiningRoomJobs[roomUuid]
        val joinJob = launch(eventCallback) {
            ensureInitialized()
            // In agent mode without injected authorization this throws IllegalArgumentException
            // inside the launched block, before any waiting or server call.
            checkJoinRoomArguments(params, options)
            // wait until an earlier join of the same room has finished
            beforeJoin?.join()
            val event = IntervalEvent("RoomKit_join_room").apply {
                addParam("roomUuid", params.roomUuid)
            }
            val agentMode = params.agentMode
            // The entry provider authenticates the join request. With no injected authorization it
            // is the service's own provider. In agent mode it is the service's authorization plus
            // user and token headers built from the injected credentials and marked as agent.
            // Otherwise it is the injected credentials alone.
            val entryAuthorizationProvider = when {
                params.injectedAuthorization == null -> authorizationProvider
                agentMode -> {
                    val injected = authorizationProvider.authorization +
                        UserTokenHeadersProvider.buildWith(
                            params.injectedAuthorization!!.user,
                            params.injectedAuthorization!!.token,
                            asAgent = true
                        )
                    ValuedAuthorizationProvider(authorizationProvider.appKey, injected)
                }
                else -> InjectedAuthorizationProvider(params.injectedAuthorization!!)
            }
            // The context uses the in-room provider after the join: the injected credentials,
            // together with the current SDK user's authorization in agent mode, or the service's
            // own provider when nothing is injected.
            val inRoomAuthorizationProvider = when {
                params.injectedAuthorization == null -> authorizationProvider
                else -> InjectedAuthorizationProvider(
                    params.injectedAuthorization!!,
                    if (agentMode) SDKContext.current.currentUserAuthorization else null
                )
            }
            // A repository is created for this join from the entry provider, rather than using the
            // lazily built roomRepository.
            val entryRepository =
                RepositoryCenter.ofRepo(RoomRepository::class.java, entryAuthorizationProvider)
            // A role equal to this fixed string takes the observer path, which always calls
            // joinRoomV2. Any other role takes the normal path.
            val result = if (TextUtils.equals(params.role, "2E57BC78A5854B26AD3C")) {
                joinRoomAsObserver(entryRepository, params, options)
            } else {
                joinRoomAsNormal(entryRepository, params, options)
            }
            // The entry is removed as soon as the repository call returns, before the context is
            // built, if it still holds this join's job, so a later cancelJoinRoom for this room
            // finds no job.
            if (joiningRoomJobs[roomUuid] === coroutineContext[Job]) joiningRoomJobs.remove(roomUuid)

            val joinInfo = result.data?.joinResult
            val roomArchiveId = joinInfo?.room?.roomArchiveId
            event.addParam("roomArchiveId", roomArchiveId)
            // map turns the join response, asserted non-null, into a RoomContextImpl through
            // RoomServiceJoinHandler, which stores it under the room UUID, replacing any earlier
            // context for that UUID.
            val joinHandler = RoomServiceJoinHandler(
                params, inRoomAuthorizationProvider, options, this, this@RoomServiceImpl, roomUuid)
            val finalResult = result.map { response -> joinHandler(response!!) }
            event.setResult(finalResult)
            RoomReporter.reportEvent(event)
            finalResult
        }
        // The job is stored after launch returns. The launched block reads only the captured
        // beforeJoin, never this map entry.
        joiningRoomJobs[roomUuid] = joinJob
    }

    /**
     * Only agent mode is validated, and options is not inspected.
     */
    private fun checkJoinRoomArguments(params: NEJoinRoomParams, options: NEJoinRoomOptions) {
        if (params.agentMode && params.injectedAuthorization == null) {
            throw IllegalArgumentException("agent mode must set injectedAuthorization")
        }
    }

    private suspend fun joinRoomAsNormal(
        entryRepository: RoomRepository,
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions
    ): NEResult<JoinRoomResponse?> {
        RoomLog.i(TAG, "join room as normal")
        // Invited users go through joinRoomByInvite and everyone else through joinRoomV2. Either
        // result is wrapped in JoinRoomResponse, so both paths return the same type as the
        // observer path.
        val result = if (params.isInvite) {
            entryRepository.joinRoomByInvite(params, options)
        } else {
            entryRepository.joinRoomV2(params, options)
        }
        RoomLog.i(TAG, "join room result: ${result.toShortString()}")
        return result.map { it?.let(JoinRoomAsNormalMapper) }
    }

    private suspend fun joinRoomAsObserver(
        entryRepository: RoomRepository,
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions
    ): NEResult<JoinRoomResponse?> {
        RoomLog.i(TAG, "join room as observer")
        // coroutineScope returns only after the join call and any child coroutines it starts have
        // completed.
        return joinRoomAsObserverCoroutine(entryRepository, params, options)
    }

    override fun cancelJoinRoom(roomUuid: String): Int {
        val methodName = "cancelJoinRoom"
        apiLog(methodName, "roomUuid=$roomUuid")
        val event = ApiEvent(methodName).apply {
            addParam("roomUuid", roomUuid)
        }
        // Removing the entry before cancelling means a second cancel for the same room finds
        // nothing. Cancellation takes effect at the job's next suspension point.
        val job = joiningRoomJobs.remove(roomUuid)
        job?.let {
            it.cancel(CancellationException("the coroutines of joinRoom is canceled"))
        }
        // Reports and returns 0 whether or not a join was pending for the room.
        event.setResult(0)
        RoomReporter.reportEvent(event)
        resultLog(methodName, "0")
        return 0
    }

    override fun previewRoom(
        params: NEPreviewRoomParams,
        options: NEPreviewRoomOptions,
        callback: NECallback<NEPreviewRoomContext>
    ) {
        val methodName = "previewRoom"
        apiLog(methodName, "params=$params, options=$options")
        // Runs entirely on the caller's thread with no network call. The preview context is built
        // from the params, the options and the SDK's server config, and the callback receives it
        // with code 0 at once.
        ensureInitialized()
        previewRoomContext =
            NEPreviewRoomContextImpl(params, options, SDKContext.current.options.serverConfig)
        val event = ApiEvent(methodName).apply {
            addParam("params", params)
            addParam("options", options)
        }
        val eventCallback = createApiAndLogEventCallback(event, callback)
        eventCallback.onResult(0, "previewRoom success", previewRoomContext)
    }

    override fun getMyInRoomDeviceList(
        roomUuid: String?,
        callback: NECallback<List<NEInRoomDeviceListItem>>
    ) {
        val methodName = "getMyInRoomDeviceList"
        apiLog(methodName)
        val apiEvent = ApiEvent(methodName).apply {
            addParam("roomUuid", roomUuid)
        }
        val eventCallback = createApiAndLogEventCallback(apiEvent, callback)

        launch(eventCallback) {
            // The server list is mapped to device items; null data gives an empty list.
            roomRepository.getMyConnectedDeviceList(roomUuid).map { it?.let(MyInRoomDeviceListMapper) ?: emptyList() }
        }
    }

    /**
     * TAG and COMPONENT_TAG label every log line and every callback wrapper this service creates.
     */
    companion object {
        private const val TAG = "RoomService"
        private const val COMPONENT_TAG = "[ROOM]"
    }
}
