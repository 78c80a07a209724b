/*
 * Controls a room's whiteboard. It decides whether the whiteboard is available from the room's
 * whiteboard channel name, sends drawing and canvas calls to a WhiteboardManager, and starts or
 * stops sharing by writing or deleting the room property "wbSharingUuid" through RoomRepository.
 * Each public call writes an API log line and reports an ApiEvent. Asynchronous calls run through
 * launch, and the caller's callback is wrapped in ApiEventCallback and LogEventCallback.
 * setupWhiteboardCanvas only succeeds once some member is sharing, so callers start the share
 * first, then set up the canvas, then reset it or destroy.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardAppConfig
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.WhiteBoardAuth
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoRequest
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoResponse
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.WhiteboardRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.ToolCollectionConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.ToolItemConfig
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

/**
 * whiteboardKey is the fallback app key, used when the local member has no wbAuth key. When
 * serverConfig is null, no private server settings and no web server are passed to the whiteboard.
 */
internal class NERoomWhiteboardControllerImpl(private val whiteboardKey: String,
                                     private val serverConfig: NEWhiteboardServerConfig?,
                                     val roomData: RoomData,
                                     private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
                                     val retrofitRoomService: RoomRepository,
                                     private val retrofitWhiteboardService: WhiteboardRepository,
                                     private val roomApiReporter: InRoomReporter,
                                     ) : CoroutineRunner(), NERoomWhiteboardController, IDestroyable {

    /**
     * Read from roomData on every access. It becomes empty when the room has no whiteboard
     * channel, and isSupported then returns false.
     */
    private val channelName: String
        get() = roomData.whiteboardChannelName ?: ""

    /**
     * Reads the local member's current whiteboard auth on every access. The value may be null.
     */
    private val wbAuth: WhiteBoardAuth?
        get() = roomData.localMember.wbAuth

    private val nickname: String
        get() = roomData.localMember.name

    /**
     * Unlike the getters above, the room uuid is read once, when the controller is constructed.
     */
    private val roomId = roomData.roomUuid

    /**
     * The manager gets two fixed tool collections of three items each. The lambda lets the manager
     * fetch anti-leech info through this controller's coroutine scope and whiteboard repository.
     */
    private val whiteboardManager = WhiteboardManager(
        ToolCollectionConfig(
            ToolItemConfig(false),
            ToolItemConfig(true),
            ToolItemConfig(false),
        ), ToolCollectionConfig(
            ToolItemConfig(true),
            ToolItemConfig(true),
            ToolItemConfig(true),
        )
    ) { request, callback: NECallback<GetAntiLeechInfoResponse> ->
        getAntiLeechInfo(request, callback)
    }

    companion object {
        const val TAG = "NERoomWhiteboardControllerImpl"
        const val COMPONENT_TAG = "[WHITEBOARD]"
    }

    private fun apiLog(methodName: String, params: String = "") {
        RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $params")
    }

    private fun resultLog(methodName: String, data: String = "") {
        RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
    }

    /**
     * Wraps the caller's callback in ApiEventCallback, which holds the reporter and event, and
     * then in LogEventCallback, which is tagged with the event's method name.
     */
    private fun <T> createApiAndLogEventCallback(
        apiEvent: ApiEvent, callback: NECallback<in T>) =
        LogEventCallback(ApiEventCallback(roomApiReporter, apiEvent, callback),
        TAG, COMPONENT_TAG, apiEvent.methodName)

    /**
     * These synchronous calls share one pattern. When the whiteboard is supported, the call is
     * forwarded and returns 0; otherwise it returns -1 without forwarding. Either way the event is
     * reported and the result logged before returning.
     */
    override fun setEnableDraw(enable: Boolean): Int {
        apiLog("setEnableDraw", "enable=$enable")
        val event = ApiEvent("setEnableDraw").apply { addParam("enable", enable) }
        return if (isSupported()) {
            whiteboardManager.setEnableDraw(enable)
            event.setResult(0)
            roomApiReporter.reportEvent(event)
            resultLog("setEnableDraw", 0.toString())
            0
        } else {
            event.setResult(-1, "whiteboard is not supported")
            roomApiReporter.reportEvent(event)
            resultLog("setEnableDraw", (-1).toString())
            -1
        }
    }

    override fun setCanvasBackgroundColor(color: String): Int {
        apiLog("setCanvasBackgroundColor", "color=$color")
        val event = ApiEvent("setCanvasBackgroundColor").apply { addParam("color", color) }
        return if (isSupported()) {
            whiteboardManager.setCanvasBackgroundColor(color)
            event.setResult(0)
            roomApiReporter.reportEvent(event)
            resultLog("setCanvasBackgroundColor", 0.toString())
            0
        } else {
            event.setResult(-1, "whiteboard is not supported")
            roomApiReporter.reportEvent(event)
            resultLog("setCanvasBackgroundColor", (-1).toString())
            -1
        }
    }

    /**
     * The camera lock set here is released by stopWhiteboardShare, which calls
     * unlockCameraWithContent.
     */
    override fun lockCameraWithContent(width: Int, height: Int): Int {
        apiLog("lockCameraWithContent", "width=$width, height=$height")
        val event = ApiEvent("lockCameraWithContent").apply {
            addParam("width", width)
            addParam("height", height)
        }
        return if (isSupported()) {
            whiteboardManager.lockCameraWithContent(width, height)
            event.setResult(0)
            roomApiReporter.reportEvent(event)
            resultLog("lockCameraWithContent", "result=${0}")
            0
        } else {
            event.setResult(-1, "whiteboard is not supported")
            roomApiReporter.reportEvent(event)
            resultLog("lockCameraWithContent", "result=${-1}")
            -1
        }
    }

    /**
     * Logs its own call and then delegates, so the two-argument overload logs a second time with
     * appConfig=null.
     */
    override fun setupWhiteboardCanvas(view: NEWhiteboardView): Int {
        apiLog("setupWhiteboardCanvas", "view=$view")
        return setupWhiteboardCanvas(view, null)
    }

    override fun setupWhiteboardCanvas(
        view: NEWhiteboardView,
        appConfig: NEWhiteboardAppConfig?
    ): Int {
        apiLog("setupWhiteboardCanvas", "view=$view, appConfig=$appConfig")
        val event = ApiEvent("setupWhiteboardCanvas")
        // Needs a non-empty sharing uuid from any member, not necessarily the local one.
        if (!isWhiteboardSharing()) {
            RoomLog.e(TAG, "Failed to set up whiteboard,whiteboard is not sharing")
            event.setResult(-1, "Failed to set up whiteboard,whiteboard is not sharing")
            roomApiReporter.reportEvent(event)
            resultLog("setupWhiteboardCanvas", (-1).toString())
            return -1
        }
        // The server-issued key in wbAuth takes precedence over the key given to the constructor.
        val appKey: String = wbAuth?.wbKey ?: whiteboardKey
        // This early exit, and the one for missing account info, return -1 without reporting the
        // event or logging a result.
        val localUid = roomData.localMember.rtcUid ?: return -1
        // The IM account and token come from the auth service's current account info. That service
        // is cast to AuthServiceImpl.
        val accountInfo = (NERoomKit.getInstance().getService(NEAuthService::class.java) as AuthServiceImpl)
            .accountInfo ?: return -1
        val imAccid = accountInfo.userUuid
        val imToken = accountInfo.userToken
        val checksum = wbAuth?.checksum.toString()
        val curTime = wbAuth?.curTime.toString()
        val nonce = wbAuth?.nonce
        val auth = NEWbAuth(checksum, curTime, nonce)
        // Copies each server address from serverConfig into the private config. The whole config
        // is null when serverConfig is null.
        val privateConf = serverConfig?.run {
            NEWbPrivateConf().apply {
                roomServerAddr = roomServer
                sdkLogNosAddr = sdkLogNosServer
                dataReportAddr = dataReportServer
                directNosAddr = directNosServer
                mediaUploadAddr = mediaUploadServer
                docTransAddr = docTransServer
                fontDownloadUrl = fontDownloadServer
            }
        }
        // Any accept-language containing "zh", such as "zh-CN", selects "zh". Others, such as
        // "en-US" or "fr", fall back to "en".
        val lang =
            if (SDKContext.current.acceptLanguage.contains("zh")) {
                "zh"
            } else {
                "en"
            }
        val config = WhiteboardConfig(appKey, roomId, localUid, auth, imAccid, imToken,
            channelName, serverConfig?.webServer, nickname, lang, privateConf)
        // The room listener registry is passed to the manager together with the view and the
        // optional app config.
        whiteboardManager.init(view, config, roomListenerRegistry, appConfig)
        event.setResult(0)
        roomApiReporter.reportEvent(event)
        resultLog("setupWhiteboardCanvas", "0")
        return 0
    }

    /**
     * The view may be null and is passed unchanged to finish. Only support is checked here, not
     * sharing state.
     */
    override fun resetWhiteboardCanvas(view: NEWhiteboardView?): Int {
        apiLog("resetWhiteboardCanvas", "view=$view")
        val event = ApiEvent("resetWhiteboardCanvas")
        return if (isSupported()) {
            whiteboardManager.finish(view)
            event.setResult(0)
            roomApiReporter.reportEvent(event)
            resultLog("resetWhiteboardCanvas", "0")
            0
        } else {
            RoomLog.e(TAG, "Failed to reset whiteboard. Not support")
            event.setResult(-1, "whiteboard is not supported")
            roomApiReporter.reportEvent(event)
            resultLog("resetWhiteboardCanvas", (-1).toString())
            -1
        }
    }

    override fun startWhiteboardShare(callback: NECallback<Unit>) {
        startWhiteboardShare(false, callback)
    }

    override fun startWhiteboardShare(
        stopCurrentShare: Boolean,
        callback: NECallback<Unit>
    ) {
        apiLog("startWhiteboardShare")
        val event = ApiEvent("startWhiteboardShare")
        event.addParam("stopCurrentShare", stopCurrentShare)
        // When the whiteboard is unsupported, the callback is invoked immediately on the calling
        // thread and no coroutine is launched.
        if (!isSupported()) {
            RoomLog.e(TAG, "Failed to start whiteboard share, Not support")
            event.setResult(-1, "whiteboard is not supported")
            roomApiReporter.reportEvent(event)
            resultLog("startWhiteboardShare", (-1).toString())
            callback.onResult(-1, "Failed to start whiteboard share, Not support", Unit)
            return
        }
        val eventCallback = createApiAndLogEventCallback(event, callback)
        // The block's NEResult from updateRoomProperty is what the wrapped callback receives.
        launch(eventCallback) {
            // A remote member sharing screen or system audio is passed along so the server can stop that share
            val sharingMember = if (stopCurrentShare) {
                // Picks the first remote member with an active screen share or system audio share.
                // With stopCurrentShare=false, or when no such member exists, this is null.
                roomData.firstRemoteMemberOrNull { it.screenShareActiveRtcUid != null || it.systemAudioShareActiveRtcUid != null }
            } else {
                null
            }
            event.addParam("sharingUserUuid", sharingMember?.uuid)
            val member = roomData.localMember.userUuid
            // The extra body {"sharingUserUuid": uuid} is sent only when a sharing member was
            // found; otherwise null is passed.
            val request = sharingMember?.let {
                kotlin.collections.mapOf(Pair("sharingUserUuid", it.uuid))
            }
            // Sets "wbSharingUuid" to {"value": localUserUuid} and also passes the local uuid as
            // the acting member.
            val value = kotlin.collections.mapOf(Pair("value", member))
            retrofitRoomService.updateRoomProperty(roomId, "wbSharingUuid", value, member, request)
        }
    }

    /**
     * The share is removed asynchronously, but the camera is unlocked right away, without waiting
     * for the server result.
     */
    override fun stopWhiteboardShare(callback: NECallback<Unit>) {
        apiLog("stopWhiteboardShare")
        val event = ApiEvent("stopWhiteboardShare")
        val eventCallback = createApiAndLogEventCallback(event, callback)
        val userUuid = roomData.localMember.userUuid
        stopWhiteboardShareInner(userUuid, eventCallback)
        whiteboardManager.unlockCameraWithContent()
    }

    /**
     * Can target any member. Unlike stopWhiteboardShare, it leaves the camera lock unchanged.
     */
    override fun stopMemberWhiteboardShare(
        userUuid: String,
        callback: NECallback<Unit>
    ) {
        apiLog("stopMemberWhiteboardShare", "userUuid=$userUuid")
        val event = ApiEvent("stopMemberWhiteboardShare").apply { addParam("userUuid", userUuid) }
        val eventCallback = createApiAndLogEventCallback(event, callback)
        stopWhiteboardShareInner(userUuid, eventCallback)
    }

    private fun stopWhiteboardShareInner(userUuid: String, callback: NECallback<Unit>) {
        launch(callback) {
            // If the cached sharer differs from userUuid, including when nobody is sharing, the
            // call returns -1 without contacting the server. For example, with sharer "A" and a
            // request for "B", the result is -1 and the message names B.
            val sharingUser = getWhiteboardSharingUserUuid()
            RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, sharing=$sharingUser")
            if (sharingUser != userUuid) {
                return@launch NEResult<Unit>(-1, msg = "User($userUuid) is not sharing whiteboard")
            }
            retrofitRoomService.deleteRoomProperty(roomId, "wbSharingUuid")
        }
    }

    /**
     * Reads roomData's cached value only, with no network call. It returns null when nobody is
     * sharing.
     */
    override fun getWhiteboardSharingUserUuid(): String? {
        apiLog("getWhiteboardSharingUserUuid")
        val result = roomData.whiteboardSharingUuid
        resultLog("getWhiteboardSharingUserUuid", result.toString())
        return result
    }

    /**
     * Runs the repository lookup for the manager's request fields (url, bucket name, object key)
     * and delivers the response to the manager's callback.
     */
    private fun getAntiLeechInfo(request: GetAntiLeechInfoRequest, callback: NECallback<GetAntiLeechInfoResponse>) {
        launch(callback) {
            retrofitWhiteboardService.getAntiLeechInfo(request.url, request.bucketName, request.objectKey)
        }
    }

    override fun isSupported(): Boolean {
        return channelName.isNotEmpty()
    }

    /**
     * Finishes the whiteboard with whatever view the manager currently holds. No ApiEvent is
     * reported.
     */
    override fun destroy() {
        apiLog("destroy")
        whiteboardManager.finish(whiteboardManager.getWhiteboardView())
        resultLog("destroy")
    }

    /**
     * True only when the whiteboard is supported and some member's uuid is recorded as sharing.
     */
    private fun isWhiteboardSharing(): Boolean {
        return isSupported() && !getWhiteboardSharingUserUuid().isNullOrEmpty()
    }
}
