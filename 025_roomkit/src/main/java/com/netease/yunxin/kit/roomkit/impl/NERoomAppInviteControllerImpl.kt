/*
 * Forwards app-call invitation requests for the current room to the invite repository, but only
 * when the flag given at construction is set. The four request methods all follow the same path.
 * Each one logs the call and builds an ApiEvent. It then wraps the caller's callback so that the
 * outcome goes through the room reporter and the result log. Finally it runs the repository call
 * in a coroutine. When the feature is unsupported, the method answers at once with code -1 and
 * never touches the repository.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomAppInviteController
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

internal class NERoomAppInviteControllerImpl(
  private val roomData: RoomData,
  private val repository: InviteRepository,
  private val isSupported: Boolean,
  private val roomApiReporter: InRoomReporter
) : CoroutineRunner(), NERoomAppInviteController, IDestroyable {

  /**
   * Read from roomData on every access rather than cached, so each request uses the room uuid it
   * holds at that moment.
   */
  val roomUuid: String
    get() = roomData.roomUuid

  private fun apiLog(methodName: String, params: String = "") {
    RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $params")
  }

  private fun resultLog(methodName: String, data: String = "") {
    RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
  }

  /**
   * Wraps the caller's callback in ApiEventCallback, which gets the reporter and the event. That
   * wrapper is wrapped again in LogEventCallback, tagged with the event's method name.
   */
  private fun <T> createApiAndLogEventCallback(
    apiEvent: ApiEvent,
    callback: NECallback<T>?,
  ): LogEventCallback<T> =
    LogEventCallback(
      ApiEventCallback(roomApiReporter, apiEvent, callback),
      TAG,
      COMPONENT_TAG,
      apiEvent.methodName
    )

  override fun isSupported(): Boolean {
    return isSupported
  }

  override fun callByUserUuids(userUuids: List<String>, callback: NECallback<Unit>?) {
    apiLog("callByUserUuids", "userUuids=$userUuids")

    val apiEvent = ApiEvent("callByUserUuids")
    val apiCallback = createApiAndLogEventCallback(apiEvent, callback)

    if (isSupported()) {
      // Params are attached only on the supported path, so an unsupported call's event carries
      // none.
      apiEvent.setParams(mapOf("userUuids" to userUuids))

      // The repository call runs inside launch with apiCallback, so this method returns before the
      // request completes.
      launch(apiCallback) { repository.appCallByUserUuids(roomUuid, userUuids) }
    } else {
      // The same -1 result is used by all four request methods when the feature flag is false.
      CallbackExt.onResult(apiCallback, -1, "Feature unsupported")
    }
  }

  override fun callByUserUuid(userUuid: String, callback: NECallback<Unit>?) {
    apiLog("callByUserUuid", "userUuid=$userUuid")

    val apiEvent = ApiEvent("callByUserUuid")
    val apiCallback = createApiAndLogEventCallback(apiEvent, callback)

    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuid" to userUuid))

      launch(apiCallback) { repository.appCallByUserUuid(roomUuid, userUuid) }
    } else {
      CallbackExt.onResult(apiCallback, -1, "Feature unsupported")
    }
  }

  override fun removeCall(userUuid: String, callback: NECallback<Unit>?) {
    apiLog("removeCall", "userUuid=$userUuid")

    val apiEvent = ApiEvent("removeCall")
    val apiCallback = createApiAndLogEventCallback(apiEvent, callback)

    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuid" to userUuid))

      launch(apiCallback) { repository.appRemoveCall(roomUuid, userUuid) }
    } else {
      CallbackExt.onResult(apiCallback, -1, "Feature unsupported")
    }
  }

  override fun cancelCall(userUuid: String, callback: NECallback<Unit>?) {
    apiLog("cancelCall", "userUuid=$userUuid")

    val apiEvent = ApiEvent("cancelCall")
    val apiCallback = createApiAndLogEventCallback(apiEvent, callback)

    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuid" to userUuid))

      launch(apiCallback) { repository.appCancelCall(roomUuid, userUuid) }
    } else {
      CallbackExt.onResult(apiCallback, -1, "Feature unsupported")
    }
  }

  /**
   * Only writes the api and result log entries.
   */
  override fun destroy() {
    apiLog("destroy")

    resultLog("destroy")
  }

  companion object {
    const val TAG = "NERoomAppInviteControllerImpl"
    const val COMPONENT_TAG = "[APP_INVITE]"
  }
}
