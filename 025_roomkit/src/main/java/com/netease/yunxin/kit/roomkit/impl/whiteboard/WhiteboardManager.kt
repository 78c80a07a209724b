/*
 * Drives a whiteboard hosted in a web view. The constructor builds a single JS bridge and hands it
 * this manager as its WhiteboardApi. init then stores the config and view, applies the bridge
 * settings, and loads the page. The getters answer from the stored config, so they must not run
 * before init. Drawing and camera calls go straight to the bridge, and finish logs out before it
 * tears down the view.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard

import android.annotation.SuppressLint
import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardAppConfig
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoRequest
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoResponse
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.ToolCollectionConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.WhiteboardUser

internal class WhiteboardManager(
  toolCollectionConfig: ToolCollectionConfig,
  drawableToolCollectionConfig: ToolCollectionConfig,
  private val getAntiLeechInfoAction: ((request: GetAntiLeechInfoRequest, callback: NECallback<in GetAntiLeechInfoResponse>) -> Unit)? = null
) : WhiteboardApi() {
  private var webView: NEWhiteboardView? = null
  val whiteboardJsBridge: WhiteboardJsBridge

  /**
   * This is assigned only in init, so any getter called earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var config: WhiteboardConfig

  init {
    whiteboardJsBridge =
      WhiteboardJsBridge(this, toolCollectionConfig, drawableToolCollectionConfig)
  }

  /** 白板初始化 */
  fun init(
    webView: NEWhiteboardView,
    config: WhiteboardConfig,
    roomListenerRegistry: ListenerRegistry<NERoomListener>,
    appConfig: NEWhiteboardAppConfig? = null
  ) {
    this.config = config
    this.webView = webView
    // The app config, the bridge and the room listeners are all set before initWebView, so they
    // are in place before the page starts loading.
    whiteboardJsBridge.setAppConfig(appConfig)
    /**
     * 设置JsBridge，用于Web端与Native通信
     */
    webView.setWhiteboardJsBridge(whiteboardJsBridge)
    /** 设置房间监听器 */
    whiteboardJsBridge.setRoomListener(roomListenerRegistry)
    /** 初始化控件 */
    initWebView(webView)
  }

  /** 初始化webview设置 */
  @SuppressLint("JavascriptInterface")
  private fun initWebView(webView: NEWhiteboardView) {
    // The page's JavaScript reaches the bridge under the name "jsBridge". beforeLoadUrl must run
    // before loadUrl, which is why it follows this registration.
    webView.addJavascriptInterface(whiteboardJsBridge, "jsBridge")
    whiteboardJsBridge.beforeLoadUrl()
    // isEmpty is true for both null and an empty string, so the non-null assertion below only runs
    // on a non-empty URL.
    if (TextUtils.isEmpty(config.whiteBoardUrl)) {
      webView.loadUrl(DEFAULT_URL)
    } else {
      webView.loadUrl(config.whiteBoardUrl!!)
    }
  }

  override fun getChannelName(): String {
    return config.channelName
  }

  override fun getUserInfo(): WhiteboardUser {
    return WhiteboardUser(config.imAccid, config.imToken)
  }

  override fun getAppKey(): String {
    return config.appKey
  }

  override fun getUid(): Long {
    return config.rtcUid
  }

  override fun getNickname(): String {
    return config.nickname
  }

  override fun getLang(): String? {
    return config.lang
  }

  override fun getNonce(): String? {
    return config.wbAuth?.nonce
  }

  override fun getRoomUuid(): String {
    return config.roomUuid
  }

  override fun getAntiLeechInfo(
    request: GetAntiLeechInfoRequest,
    callback: NECallback<in GetAntiLeechInfoResponse>
  ) {
    // With no action supplied, the request is dropped without any response to the caller.
    getAntiLeechInfoAction?.invoke(request, callback)
  }

  override fun getPrivateConf(): NEWbPrivateConf? {
    return config.privateConf
  }

  override fun getCurTime(): Long? {
    // Returns null when wbAuth or its curTime is null; otherwise it returns curTime converted to
    // Long.
    return config.wbAuth?.curTime?.toLong()
  }

  override fun getChecksum(): String? {
    return config.wbAuth?.checksum
  }

  override fun setEnableDraw(enable: Boolean) {
    whiteboardJsBridge.enableDraw(enable)
  }

  override fun isEnableDraw(): Boolean {
    return whiteboardJsBridge.isEnableDraw
  }

  override fun setCanvasBackgroundColor(color: String) {
    whiteboardJsBridge.setCanvasBackgroundColor(color)
  }

  override fun lockCameraWithContent(width: Int, height: Int) {
    whiteboardJsBridge.lockCameraWithContent(width, height)
  }

  override fun unlockCameraWithContent() {
    whiteboardJsBridge.unlockCameraWithContent()
  }

  override fun getWhiteboardView(): NEWhiteboardView? {
    return webView
  }

  override fun finish(view: NEWhiteboardView?) {
    // Teardown waits for logout to complete and ignores the callback's arguments. A null view or
    // the current view destroys the held view and clears it, while any other view leaves it
    // untouched.
    whiteboardJsBridge.logout { _, _, _ ->
      if (view == null || view == webView) {
        webView?.destroy()
        webView = null
      }
    }
  }

  companion object {
    const val version = "3.9.15"
    /**
     * The version constant is built into this path, so changing version changes which default page
     * is loaded.
     */
    private const val DEFAULT_URL =
      "https://yiyong-static.nosdn.127.net/roomkit-wbsdk-prod/$version/g2/webview.html"
    const val TAG = "WhiteboardManager"
  }
}
