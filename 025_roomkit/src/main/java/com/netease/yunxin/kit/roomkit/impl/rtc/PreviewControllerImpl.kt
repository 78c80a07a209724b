/*
 * Wraps the NERtc engine for local camera preview outside a room, forwarding camera, preview,
 * beauty, virtual background and network probe calls to the shared RTCRepository. When no roomUuid
 * is given, construction gets the RTC key from the auth service, initializes the engine and
 * registers a callback. Engine events come back through that callback, are converted to room-kit
 * types, and are posted to the preview listener registry. Each public call logs its arguments, may
 * report an ApiEvent, and returns the repository's int code after logging it through
 * handleResultAndLog. stopPreview also releases the engine unless the instance is itself an
 * NERoomRtcController.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.opengl.EGLContext
import android.text.TextUtils

import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcServerAddresses
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomCameraPositionType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeOneWayResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSupportedType
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.AuthServiceImpl
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

/**
 * RTC功能内部实现类
 */
internal open class PreviewControllerImpl(
  private val roomUuid: String? = null,
  private val serverConfig: NERtcServerConfig? = null
) : CoroutineRunner(), NEPreviewRoomRtcController {

  companion object {
    /**
     * Every log line carries both TAG and COMPONENT_TAG, so preview RTC logs can be filtered apart
     * from other RTC components.
     */
    private const val TAG = "PreviewControllerImpl"

    private const val COMPONENT_TAG = "[PRE_RTC]"
  }

  /**
   * Resolved on first access, which for a standalone preview is the init block's initialize call;
   * every later call goes to the same repository.
   */
  private val rtcRepository: RTCRepository by lazy {
    RTCRepository.getInstance(null)
  }

  private lateinit var params: NEPreviewRoomParams

  private lateinit var options: NEPreviewRoomOptions

  /**
   * Assigned only by the secondary constructor, and every listener notification reads it.
   */
  private lateinit var previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
  /**
   * Registered with the repository only when this instance initialized the engine itself.
   */
  private var rtcCallback: NERtcCallbackEx? = null

  /**
   * Runs before the secondary constructor's body, so the fields that body assigns still hold their
   * defaults here; serverConfig comes through the primary constructor and is already set.
   */
  init {
    val option = NERtcOption().apply {
      this.logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
      this.logLevel = RtcUtils.logLevel
      this.serverAddresses = normalizeToServerAddresses(serverConfig)
    }

    // Each override turns an engine event into the matching NEPreviewRoomListener call and posts
    // it instead of invoking listeners inside the callback.
    rtcCallback = object : NERtcCallbackWrapper() {
      override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
        eventLog(
          "onVirtualBackgroundSourceEnabled",
          "enabled=$enabled，reason=$reason"
        )
        notifyListenersDelay {
          it.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
        }
      }

      override fun onLastmileQuality(quality: Int) {
        super.onLastmileQuality(quality)
        notifyListenersDelay {
          it.onRtcLastmileQuality(quality)
        }
      }

      override fun onLastmileProbeResult(result: LastmileProbeResult?) {
        super.onLastmileProbeResult(result)
        // A null probe result is dropped, and no listener hears about it.
        result?.let {
          notifyListenersDelay {
            // Builds the room-kit result from state and rtt, then one one-way result from the
            // uplink report and one from the downlink report, in that order.
            it.onRtcLastmileProbeResult(
              NERoomRtcLastmileProbeResult(
                result.state,
                result.rtt,
                NERoomRtcLastmileProbeOneWayResult(
                  result.uplinkReport.packetLossRate,
                  result.uplinkReport.jitter,
                  result.uplinkReport.availableBandwidth
                ),
                NERoomRtcLastmileProbeOneWayResult(
                  result.downlinkReport.packetLossRate,
                  result.downlinkReport.jitter,
                  result.downlinkReport.availableBandwidth
                )
              )
            )
          }
        }
      }
    }

    // The cast assumes the registered auth service is AuthServiceImpl, and a different
    // implementation throws ClassCastException here.
    val accountInfo =
      (
        NERoomKit.instance.getService(
          NEAuthService::class.java
        ) as AuthServiceImpl
        ).accountInfo
    // 仅在不属于房间的独立预览时初始化 RTC
    if (roomUuid == null) {
      // TextUtils.isEmpty is true for null as well as "", so the !! below cannot meet a null key.
      if (!TextUtils.isEmpty(accountInfo?.rtcKey)) {
        // A null second argument starts the engine for this standalone preview, not for a room;
        // remote audio is subscribed automatically, as in a room by default.
        rtcRepository.initialize(
          ContextRegistry.context,
          null,
          accountInfo?.rtcKey!!,
          option,
          autoSubscribeAudio = true
        )
        // Registered only after initialize, so engine events reach the preview listeners only once
        // the engine exists.
        rtcRepository.addListener(rtcCallback!!)
      } else {
        // Without an RTC key no engine is initialized and no callback is registered, and later
        // calls go to an uninitialized repository.
        RoomLog.e(TAG, "initRTC but appKey is empty")
      }
    }
  }

  /**
   * Delegates to the primary constructor with serverConfig alone, so roomUuid is always null here
   * and the init block takes the standalone initialization path with these servers.
   */
  constructor(
    params: NEPreviewRoomParams,
    options: NEPreviewRoomOptions,
    serverConfig: NERtcServerConfig?,
    previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
  ) : this(serverConfig = serverConfig) {
    this.params = params
    this.options = options
    this.previewRoomListenerRegistry = previewRoomListenerRegistry
  }

  /**
   * Defers the notification through postLaunch and returns at once, so listener code never runs
   * inside the engine callback.
   */
  private fun notifyListenersDelay(action: (NEPreviewRoomListener) -> Unit) {
    postLaunch { notifyListeners(action) }
  }

  private fun notifyListeners(action: (NEPreviewRoomListener) -> Unit) {
    previewRoomListenerRegistry.notifyListeners(action)
  }

  override fun startPreview(videoView: NERoomVideoView): Int {
    apiLog("startPreview, videoView:$videoView")
    val reporter = ApiEvent("startPreview")
    // The canvas must be bound before preview starts. The reported ApiEvent carries only this
    // setup code, not the later startPreview code.
    var code = rtcRepository.setupLocalVideoCanvas(videoView)
    reporter.setResult(code)
    RoomReporter.reportEvent(reporter)
    // On setup failure preview is never started and the setup code is returned. For example, -1
    // from setup returns -1 without touching the camera.
    if (code == 0) {
      code = rtcRepository.startPreview()
      return handleResultAndLog("startPreview", code)
    } else {
      return handleResultAndLog("startPreview", code)
    }
  }

  override fun startPreview(): Int {
    apiLog("startPreview")
    val reporter = ApiEvent("startPreview")
    var code = rtcRepository.startPreview()
    reporter.setResult(code)
    RoomReporter.reportEvent(reporter)
    return handleResultAndLog("startPreview", code)
  }

  override fun stopPreview(): Int {
    // A standalone preview controller releases the engine when preview stops. A subclass that is
    // also a room RTC controller keeps it for the room.
    val releaseRtc = this !is NERoomRtcController
    return stopPreview(releaseRtc)
  }

  override fun stopPreview(releaseRtc: Boolean): Int {
    apiLog("stopPreview: releaseRtc=$releaseRtc")
    val reporter = ApiEvent("stopPreview")
    reporter.addParam("releaseRtc", releaseRtc)
    val code = rtcRepository.stopPreview()
    // Release happens only after a successful stop, and it passes roomUuid, which is null for a
    // standalone preview.
    if (code == 0 && releaseRtc) {
      rtcRepository.release(roomUuid)
    }
    reporter.setResult(code)
    RoomReporter.reportEvent(reporter)
    return handleResultAndLog("stopPreview", code)
  }

  override fun startLastmileProbeTest(config: NERoomRtcLastmileProbeConfig): Int {
    apiLog("startLastmileProbeTest: config=$config")
    // Copies the room-kit probe settings field by field into the SDK's LastmileProbeConfig.
    // Results arrive later through onLastmileQuality and onLastmileProbeResult.
    val probeConfig = LastmileProbeConfig().apply {
      expectedUplinkBitrate = config.expectedUplinkBitrate
      expectedDownlinkBitrate = config.expectedDownlinkBitrate
      probeUplink = config.probeUplink
      probeDownlink = config.probeDownlink
    }

    val code = rtcRepository.startLastmileProbeTest(probeConfig)
    return handleResultAndLog("startLastmileProbeTest", code)
  }

  override fun stopLastmileProbeTest(): Int {
    apiLog("stopLastmileProbeTest")
    val code = rtcRepository.stopLastmileProbeTest()
    return handleResultAndLog("stopLastmileProbeTest", code)
  }

  override fun switchCamera(): Int {
    apiLog("switchCamera")
    val reporter = ApiEvent("switchCamera")
    val code = rtcRepository.switchCamera()
    reporter.setResult(code)
    RoomReporter.reportEvent(reporter)
    return handleResultAndLog("switchCamera", code)
  }

  override fun switchCameraWithPosition(cameraPos: NERoomCameraPositionType): Int {
    apiLog("switchCameraWithPosition: $cameraPos")
    val code =
      rtcRepository.switchCameraWithPosition(if (cameraPos == NERoomCameraPositionType.FRONT) 1 else 0)
    return handleResultAndLog("switchCameraWithPosition", code)
  }

  override fun setLocalVideoConfig(videoConfig: NERoomVideoConfig): Int {
    apiLog("setLocalVideoConfig: $videoConfig")
    val code = rtcRepository.setLocalVideoConfig(
      NERtcVideoConfig().apply {
        // Negative sizes are clamped, so a width of -5 is sent as 0 while 0 and positive values
        // pass unchanged.
        this.width = videoConfig.width.coerceAtLeast(0)
        this.height = videoConfig.height.coerceAtLeast(0)
        // The room-kit fps value is translated to an SDK frame-rate value by RtcUtils.
        this.frameRate = RtcUtils.getRtcVideoFrameRate(videoConfig.fps)
      }
    )
    return handleResultAndLog("setLocalVideoConfig", code)
  }

  override fun setVideoFrameCallback(
    textureWithI420: Boolean,
    callback: (NERoomVideoFrame) -> NERoomVideoFrame
  ) {
    apiLog("setVideoFrameCallback")
    // With textureWithI420 true the repository is asked for texture frames together with I420
    // data, and each frame passes through the callback.
    rtcRepository.setVideoFrameCallback(textureWithI420) { frame -> frame?.let(callback) }
    resultLog("setVideoFrameCallback")
  }

  override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
    apiLog("setupLocalVideoRender: videoRender=$videoRender")
    val reporter = ApiEvent("setupLocalVideoRender")
    // A null render records null for both parameters and is still passed on to the repository.
    reporter.addParam("isMirror", videoRender?.isMirror())
    reporter.addParam("videoBufferType", videoRender?.getVideoBufferType())
    val code = rtcRepository.setupLocalVideoCanvas(videoRender)
    reporter.setResult(code)
    RoomReporter.reportEvent(reporter)
    return handleResultAndLog("setupLocalVideoRender", code)
  }

  override fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
    apiLog("setupLocalVideoCanvas")
    val reporter = ApiEvent("setupLocalVideoCanvas")
    val code = rtcRepository.setupLocalVideoCanvas(videoView)
    reporter.setResult(code)
    RoomReporter.reportEvent(reporter)
    return handleResultAndLog("setupLocalVideoCanvas", code)
  }

  override val eglContext: EGLContext get() {
    apiLog("getEglContext")
    // The `as` cast throws ClassCastException if the EGL base holds anything other than an
    // android.opengl.EGLContext.
    val eglContext = rtcRepository.getOrCreateEglBase().eglBaseContext.eglContext as EGLContext
    resultLog("getEglContext")
    return eglContext
  }

  override fun startBeauty(): Int {
    apiLog("startBeauty")
    var code = rtcRepository.startBeauty()
    return handleResultAndLog("startBeauty", code)
  }

  override fun stopBeauty(): Int {
    apiLog("stopBeauty")
    // The repository call returns no code, so stopping beauty always reports 0.
    rtcRepository.stopBeauty()
    return handleResultAndLog("stopBeauty", 0)
  }

  override fun enableBeauty(isOpenBeauty: Boolean): Int {
    apiLog("enableBeauty")
    var code = rtcRepository.enableBeauty(isOpenBeauty)
    return handleResultAndLog("enableBeauty", code)
  }

  override fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int {
    apiLog("setBeautyEffect beautyType: $beautyType, level: $level")
    var code = rtcRepository.setBeautyEffect(
      NERtcBeautyEffectType.entries[beautyType.ordinal],
      level
    )
    return handleResultAndLog("setBeautyEffect", code)
  }

  override fun addBeautyFilter(path: String): Int {
    apiLog("addBeautyFilter path:$path")
    var code = rtcRepository.addBeautyFilter(path)
    return handleResultAndLog("addBeautyFilter", code)
  }

  override fun removeBeautyFilter(): Int {
    apiLog("removeBeautyFilter")
    // Removal always reports 0, since the repository returns no code.
    rtcRepository.removeBeautyFilter()
    return handleResultAndLog("removeBeautyFilter", 0)
  }

  override fun setBeautyFilterLevel(level: Float): Int {
    apiLog("setBeautyFilterLevel level: $level")
    var code = rtcRepository.setBeautyFilterLevel(level)
    return handleResultAndLog("setBeautyFilterLevel", code)
  }

  override fun addBeautySticker(path: String): Int {
    apiLog("addBeautySticker: path=$path")
    var code = rtcRepository.addBeautySticker(path)
    return handleResultAndLog("addBeautySticker", code)
  }

  override fun removeBeautySticker(): Int {
    apiLog("removeBeautySticker")
    // Like filter removal, sticker removal always reports 0.
    rtcRepository.removeBeautySticker()
    return handleResultAndLog("removeBeautySticker", 0)
  }

  override fun enableVirtualBackground(
    enabled: Boolean,
    backgroundSource: NERoomVirtualBackgroundSource?
  ): Int {
    apiLog("enableVirtualBackground: enabled=$enabled, backgroundSource=$backgroundSource")
    var code = rtcRepository.enableVirtualBackground(
      enabled,
      backgroundSource?.let {
        NERtcVirtualBackgroundSource(
          backgroundSource.backgroundSourceType,
          backgroundSource.color,
          backgroundSource.source,
          backgroundSource.blurDegree
        )
      }
    )
    return handleResultAndLog("enableVirtualBackground", code)
  }

  override fun enableVirtualBackground(
    enabled: Boolean,
    backgroundSource: NERoomVirtualBackgroundSource?,
    force: Boolean
  ): Int {
    apiLog("enableVirtualBackground: enabled=$enabled, backgroundSource=$backgroundSource, $force=force")
    var code = rtcRepository.enableVirtualBackground(
      enabled,
      backgroundSource?.let {
        NERtcVirtualBackgroundSource(
          backgroundSource.backgroundSourceType,
          backgroundSource.color,
          backgroundSource.source,
          backgroundSource.blurDegree
        )
      },
      force
    )
    return handleResultAndLog("enableVirtualBackground", code)
  }

  override fun getVirtualBackgroundSupportedType(): NERoomVirtualBackgroundSupportedType =
    NERoomVirtualBackgroundSupportedType.fromInt(rtcRepository.getVirtualBackgroundSupportedType())

  /**
   * Preview is reported as supported on every device, with no engine check.
   */
  override fun isSupported(): Boolean = true

  fun handleResultAndLog(methodName: String, result: Int): Int {
    // The code is returned unchanged in every case: 0 stays 0 and a non-zero code such as 30005 is
    // logged and returned as is.
    val code = if (result == 0) 0 else result
    RoomLog.result(TAG, COMPONENT_TAG, methodName, code.toString())
    return code
  }

  private fun eventLog(eventName: String, data: String = "") {
    RoomLog.event(TAG, COMPONENT_TAG, eventName, data)
  }

  private fun resultLog(methodName: String, data: String = "") {
    RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
  }

  private fun apiLog(log: String) {
    RoomLog.api(TAG, COMPONENT_TAG, log)
  }
}

  /**
   * A null config yields null addresses. Otherwise every server field and the IPv6 flag are copied
   * one-to-one, including the nosUploadSever name exactly as both types spell it.
   */
  fun normalizeToServerAddresses(
    from: NERtcServerConfig?
  ): NERtcServerAddresses? {
    return from?.let {
      NERtcServerAddresses().apply {
        lbsServer = it.lbsServer
        channelServer = it.channelServer
        statisticsServer = it.statisticsServer
        statisticsDispatchServer = it.statisticsDispatchServer
        statisticsBackupServer = it.statisticsBackupServer
        roomServer = it.roomServer
        compatServer = it.compatServer
        nosLbsServer = it.nosLbsServer
        nosUploadSever = it.nosUploadSever
        nosTokenServer = it.nosTokenServer
        sdkConfigServer = it.sdkConfigServer
        cloudProxyServer = it.cloudProxyServer
        webSocketProxyServer = it.webSocketProxyServer
        quicProxyServer = it.quicProxyServer
        mediaProxyServer = it.mediaProxyServer
        useIPv6 = it.useIPv6
      }
    }
  }
