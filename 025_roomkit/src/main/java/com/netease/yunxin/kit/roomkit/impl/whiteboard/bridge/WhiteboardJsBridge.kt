/*
 * Talks to the whiteboard web page. The page calls NativeFunction with a JSON message
 * {"action", "param"}; the bridge answers by calling the page's WebJSBridge function with a message
 * of the same shape. When the page has loaded, the bridge logs it in with the host's account,
 * credentials and toolbars; drawing, background and camera commands and the logout are sent the
 * same way. Messages from the page are handled on the main thread.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardAppConfig
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoRequest
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoResponse
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.ToolCollectionConfig
import org.json.JSONObject

/**
 * The two tool sets are chosen by the draw flag: toolCollectionConfig while drawing is off and
 * drawableToolCollectionConfig while it is on, both at login and in each draw-state message.
 */
class WhiteboardJsBridge internal constructor(
  private val api: WhiteboardApi,
  private val toolCollectionConfig: ToolCollectionConfig,
  private val drawableToolCollectionConfig: ToolCollectionConfig
) {
  /**
   * JavascriptInterface methods run on a WebView background thread, and evaluateJavascript must
   * run on the main thread, so both directions are posted to this main-looper handler.
   */
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Read only when login builds its message, so a new value reaches the page at the next page
   * load.
   */
  private var appConfig: NEWhiteboardAppConfig? = null
  private var roomListenerRegistry: ListenerRegistry<NERoomListener>? = null
  /**
   * Set by the page's join answer and cleared on page reload and on logout; enableDraw and logout
   * check it before talking to the page.
   */
  private var joined = false
  /**
   * Holds one pending logout; a second logout before the page answers replaces it.
   */
  private var logoutCallback: ((Int, String?, Any?) -> Unit)? = null

  /**
   * Changed only through enableDraw.
   */
  var isEnableDraw = false
    private set

  internal fun setAppConfig(appConfig: NEWhiteboardAppConfig?) {
    this.appConfig = appConfig
  }

  internal fun setRoomListener(roomListenerRegistry: ListenerRegistry<NERoomListener>) {
    this.roomListenerRegistry = roomListenerRegistry
  }

  /** A (re)loaded page starts logged out. */
  internal fun beforeLoadUrl() {
    joined = false
  }

  @JavascriptInterface
  fun NativeFunction(message: String) {
    mainHandler.post { handleWebMessage(message) }
  }

  private fun handleWebMessage(message: String) {
    // A message that is not valid JSON is dropped without a log.
    val json = runCatching { JSONObject(message) }.getOrNull() ?: return
    val param = json.optJSONObject("param") ?: JSONObject()
    // A missing action reads as "" and falls into the logging branch, like any unknown action.
    when (val action = json.optString("action")) {
      "webPageLoaded" -> login()
      "webJoinWBSucceed" -> {
        // The draw state is pushed here because enableDraw before the join only stores the flag.
        joined = true
        sendDrawState()
      }
      "webGetAntiLeechInfo" -> getAntiLeechInfo(param)
      "webLogoutSucceed" -> finishLogout(0, null)
      "webLogoutFailed" -> finishLogout(param.optInt("code", -1), param.optString("msg"))
      else -> RoomLog.i(TAG, "web message: action=$action, param=$param")
    }
  }

  private fun login() {
    val user = api.getUserInfo()
    // putOpt leaves out null values, so the page keeps its own defaults for language, credentials,
    // private servers and app config.
    val param = JSONObject()
      .put("appKey", api.getAppKey())
      .put("channelName", api.getChannelName())
      .put("roomUuid", api.getRoomUuid())
      .put("uid", api.getUid())
      .put("nickname", api.getNickname())
      .putOpt("lang", api.getLang())
      .put("account", user.account)
      .put("token", user.token)
      .putOpt("checksum", api.getChecksum())
      .putOpt("curTime", api.getCurTime())
      .putOpt("nonce", api.getNonce())
      .putOpt("privateConf", api.getPrivateConf()?.toJson())
      .putOpt("appConfig", appConfig?.toJson())
      .put("toolCollection", currentToolCollection().toJson())
    callWeb("jsDirectLogin", param)
  }

  private fun currentToolCollection() =
    if (isEnableDraw) drawableToolCollectionConfig else toolCollectionConfig

  private fun sendDrawState() {
    callWeb(
      "jsEnableDraw",
      JSONObject().put("enable", isEnableDraw).put("toolCollection", currentToolCollection().toJson())
    )
  }

  fun enableDraw(enable: Boolean) {
    isEnableDraw = enable
    // Before the join only the flag changes; the join handler then sends it.
    if (joined) sendDrawState()
  }

  fun setCanvasBackgroundColor(color: String) {
    callWeb("jsSetCanvasBackgroundColor", JSONObject().put("color", color))
  }

  fun lockCameraWithContent(width: Int, height: Int) {
    callWeb("jsLockCameraWithContent", JSONObject().put("width", width).put("height", height))
  }

  fun unlockCameraWithContent() {
    callWeb("jsUnlockCameraWithContent", JSONObject())
  }

  /** Logs the page out; with no board joined the callback runs at once. */
  fun logout(callback: (Int, String?, Any?) -> Unit) {
    // With no joined board the page is not asked and success (code 0) is reported at once.
    if (!joined) {
      callback(0, null, null)
      return
    }
    logoutCallback = callback
    callWeb("jsLogoutIMAndWB", JSONObject())
  }

  private fun finishLogout(code: Int, msg: String?) {
    // joined is cleared before the callback runs, so a callback that calls logout again is
    // answered at once.
    joined = false
    logoutCallback?.invoke(code, msg, null)
    logoutCallback = null
  }

  private fun getAntiLeechInfo(param: JSONObject) {
    // Missing page fields become empty strings.
    val request = GetAntiLeechInfoRequest(
      param.optString("url"), param.optString("bucketName"), param.optString("objectKey"))
    api.getAntiLeechInfo(request, NECallback<GetAntiLeechInfoResponse> { code, msg, data ->
      val result = JSONObject().put("code", code).putOpt("msg", msg).put("url", request.url)
      // Without data only code, msg and url go back to the page.
      data?.let {
        result.put("bucketName", it.bucketName).put("objectKey", it.objectKey)
          .put("wsSecret", it.wsSecret).put("wsTime", it.wsTime).put("expireTime", it.expireTime)
      }
      callWeb("jsGetAntiLeechInfoResult", result)
    })
  }

  /** The kit shows no file picker of its own, so the web view's default applies. */
  fun setFileValueCallback(acceptTypes: Array<String>, callback: ValueCallback<Array<Uri>>): Boolean =
    false

  private fun callWeb(action: String, param: JSONObject) {
    // JSONObject.toString quotes and escapes the strings, so the page gets an object literal, e.g.
    // WebJSBridge({"action":"jsEnableDraw","param":{"enable":true,...}}).
    val script = "javascript:WebJSBridge(${JSONObject().put("action", action).put("param", param)})"
    // The view is looked up when the post runs; if it is null then, the call is dropped.
    mainHandler.post { api.getWhiteboardView()?.evaluateJavascript(script, null) }
  }

  companion object {
    private const val TAG = "WhiteboardJsBridge"
  }
}
