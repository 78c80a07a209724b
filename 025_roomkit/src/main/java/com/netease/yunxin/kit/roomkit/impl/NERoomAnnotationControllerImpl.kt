/*
 * Connects the room's annotation feature to a whiteboard manager, and reports every public call as
 * an API event. The room's data supplies the room id, annotation channel, the local member's
 * whiteboard auth, RTC uid and name. The shared annotation state lives in the room property
 * "annotationState". setupCanvas must run before drawing or camera calls reach an initialized
 * canvas. resetCanvas and destroy tear the canvas down through the same finish call.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomAnnotationController
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardAppConfig
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.WhiteBoardAuth
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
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
 * Most synchronous methods return 0 on success and -1 when annotation is unsupported, reporting
 * that result through roomApiReporter before returning.
 */
internal class NERoomAnnotationControllerImpl(
    private val annotationKey: String,
    private val serverConfig: NEWhiteboardServerConfig?,
    private val roomData: RoomData,
    private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
    private val retrofitRoomService: RoomRepository,
    private val roomApiReporter: InRoomReporter,
) : CoroutineRunner(), NERoomAnnotationController, IDestroyable {

    companion object {
        const val TAG = "NERoomAnnotationControllerImpl"
        const val COMPONENT_TAG = "[ANNOTATION]"
    }

    /**
     * Captured once at construction, while the getters below re-read roomData on every access, so
     * they follow later member or room updates.
     */
    private val roomId: String = roomData.roomUuid

    /**
     * An absent annotation channel maps to the empty string, which is exactly what isSupported
     * tests for.
     */
    private val channelName: String
        get() = roomData.annotationChannelName ?: ""

    private val annotationAuth: WhiteBoardAuth?
        get() = roomData.localMember.annotationAuth

    private val nickname: String?
        get() = roomData.localMember.name
    /**
     * The two tool collections differ only in extToolConfig visibility: false in the first and
     * true in the second, both with toolOffsetY 60; the main and draw tools stay hidden in both.
     */
    private val annotationManager = WhiteboardManager(
        ToolCollectionConfig(
            mainToolConfig = ToolItemConfig(
                visible = false
            ),
            drawToolConfig = ToolItemConfig(
                visible = false
            ),
            extToolConfig = ToolItemConfig(
                visible = false,
                toolOffsetY = 60
            )
        ),
        ToolCollectionConfig(
            mainToolConfig = ToolItemConfig(
                visible = false
            ),
            drawToolConfig = ToolItemConfig(
                visible = false
            ),
            extToolConfig = ToolItemConfig(
                visible = true,
                toolOffsetY = 60
            )
        )
    )

    override val isAnnotationEnabled: Boolean
        get() {
            // Only the exact string "1" counts as enabled; a missing property, or the "0" written
            // by stopAnnotationShare, yields false.
            return roomData.propertyHolder.value["annotationState"]?.value == "1"
        }

    override fun setEnableDraw(enable: Boolean): Int {
        apiLog("setEnableDraw", "enable=$enable")
        val apiEvent = ApiEvent("setAnnotationEnableDraw")
        apiEvent.addParam("enable", enable)
        // The support check runs before the manager is touched, so an unsupported room never
        // reaches annotationManager and reports -1 instead.
        if (!isSupported()) {
            apiEvent.setResult(-1, "Annotation is not supported")
            roomApiReporter.reportEvent(apiEvent)
            resultLog("setEnableDraw", "-1")
            return -1
        }
        annotationManager.setEnableDraw(enable)
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        resultLog("setEnableDraw", "0")
        return 0
    }

    override fun lockCameraWithContent(width: Int, height: Int): Int {
        apiLog("lockCameraWithContent", "width=$width, height=$height")
        val apiEvent = ApiEvent("lockAnnotationCameraWithContent")
        apiEvent.addParam("width", width)
        apiEvent.addParam("height", height)

        if (!isSupported()) {
            apiEvent.setResult(-1, "Annotation is not supported")
            roomApiReporter.reportEvent(apiEvent)
            resultLog("lockCameraWithContent", "-1")
            return -1
        }
        annotationManager.lockCameraWithContent(width, height)
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        resultLog("lockCameraWithContent", "0")
        return 0
    }

    override fun stopAnnotationShare(callback: NECallback<Unit>) {
        apiLog("stopAnnotationShare")
        val apiEvent = ApiEvent("stopAnnotationShare")
        val apiCallBack = createApiAndLogEventCallback(apiEvent, callback)
        // The block runs as a coroutine and its value is handed to apiCallBack, which logs it,
        // reports the event and then forwards it to the caller's callback.
        launch(apiCallBack) {
            val putDisableWhiteboardResult = retrofitRoomService
                .updateRoomProperty(
                    roomId,
                    "annotationState",
                    mapOf(
                        "value" to "0"
                    )
                )
            RoomLog.i(
                TAG,
                "stopAnnotationShare: result=${putDisableWhiteboardResult.toShortString()}"
            )
            // The repository result is the block's value, so its success or failure is what
            // reaches the callback.
            putDisableWhiteboardResult
        }
    }

    override fun setupCanvas(view: NEWhiteboardView): Int {
        apiLog("setupCanvas", "view=$view")
        val apiEvent = ApiEvent("setupAnnotationCanvas")
        // A key carried in the local member's annotation auth takes priority over the key given at
        // construction.
        val wbKey = annotationAuth?.wbKey ?: annotationKey
        // This method has no isSupported check; it instead returns -1 early when there is no RTC
        // uid or no logged-in account, and in those cases no apiEvent is reported.
        val uid = roomData.localMember.rtcUid
            ?: return -1
        val authServiceImpl =
            NERoomKit.getInstance().getService(NEAuthService::class.java) as AuthServiceImpl
        val accountInfo = authServiceImpl.accountInfo ?: return -1
        val imAccid: String = accountInfo.userUuid
        val imToken: String = accountInfo.userToken
        // When annotationAuth is null, Kotlin's toString on a nullable value yields the text
        // "null" for checksum and curTime, while nonce is passed as null.
        val whiteboardAuth = NEWbAuth(
            annotationAuth?.checksum.toString(),
            annotationAuth?.curTime.toString(),
            annotationAuth?.nonce
        )
        // The private server addresses are built only when a server config exists; otherwise
        // privatConf is null and the whiteboard uses its defaults.
        val privatConf = serverConfig?.let {
            NEWbPrivateConf().apply {
                this.roomServerAddr = serverConfig.roomServer
                this.sdkLogNosAddr = serverConfig.sdkLogNosServer
                this.dataReportAddr = serverConfig.dataReportServer
                this.directNosAddr = serverConfig.directNosServer
                this.mediaUploadAddr = serverConfig.mediaUploadServer
                this.docTransAddr = serverConfig.docTransServer
                this.fontDownloadUrl = serverConfig.fontDownloadServer
            }
        }
        // Any accept-language containing "zh", for example "zh-CN,en;q=0.8", selects "zh";
        // everything else, including an empty value, falls back to "en".
        val language = if (SDKContext.current.acceptLanguage.contains("zh")) {
            "zh"
        } else {
            "en"
        }

        // A fully transparent background (alpha 0) keeps the content under the view visible, so
        // strokes appear over it.
        this.annotationManager.init(
            webView = view,
            config = WhiteboardConfig(
                wbKey, roomId, uid, whiteboardAuth, imAccid, imToken, channelName, serverConfig?.webServer,
                nickname, language, privatConf
            ),
            roomListenerRegistry,
            appConfig = NEWhiteboardAppConfig(canvasBgColor = "rgba(255, 255, 255, 0)")
        )
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        resultLog("setupCanvas", "0")
        return 0
    }

    override fun resetCanvas(view: NEWhiteboardView?): Int {
        apiLog("resetCanvas", "view=$view")
        val apiEvent = ApiEvent("resetCanvas")
        if (!isSupported()) {
            RoomLog.e(TAG, "Failed to reset annotation. Not support")
            apiEvent.setResult(-1, "annotation is not supported")
            roomApiReporter.reportEvent(apiEvent)
            resultLog("resetCanvas", "-1")
            return -1
        }
        annotationManager.finish(view)
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        resultLog("resetCanvas", "0")
        return 0
    }

    /**
     * Support depends only on the room having a non-empty annotation channel name, not on the
     * annotationState property.
     */
    override fun isSupported(): Boolean {
        return channelName.isNotEmpty()
    }

    private fun apiLog(method: String, message: String = "") {
        RoomLog.api(TAG, COMPONENT_TAG, "$method: $message")
    }

    private fun resultLog(method: String, result: String = "") {
        RoomLog.result(TAG, COMPONENT_TAG, method, result)
    }

    /**
     * Wraps the caller's callback twice. The outer LogEventCallback logs under this component's
     * tags and delegates to ApiEventCallback, which reports apiEvent and then calls the original
     * callback, which may be null.
     */
    private fun <T> createApiAndLogEventCallback(
        apiEvent: ApiEvent,
        callback: NECallback<T>?
    ): LogEventCallback<T> {
        val apiCallBack = ApiEventCallback(roomApiReporter, apiEvent, callback)
        return LogEventCallback(apiCallBack, TAG, COMPONENT_TAG, apiEvent.methodName)
    }

    override fun destroy() {
        apiLog("destroy")
        // Unlike resetCanvas, this skips the support check and finishes whatever view the manager
        // currently holds.
        annotationManager.finish(annotationManager.getWhiteboardView())
        resultLog("destroy")
    }
}
