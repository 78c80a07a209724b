/*
 * Exposes SIP calling for one room: each public method logs its arguments, creates an ApiEvent
 * named after itself and wraps the caller's callback, then either launches the matching
 * InviteRepository request or answers at once with code -1. The room uuid is read from the shared
 * RoomData each time a request is built, so requests follow whatever uuid that object holds at
 * that moment. The support flag is fixed at construction and checked before every request; destroy
 * only writes logs.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomSIPController
import com.netease.yunxin.kit.roomkit.api.model.NERoomSystemDevice
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

internal class NERoomSIPControllerImpl(
    private val roomData: RoomData,
    private val repository: InviteRepository,
    private val isSupported: Boolean,
    private val roomApiReporter: InRoomReporter,
) : CoroutineRunner(), NERoomSIPController, IDestroyable {
  companion object {
    const val TAG = "NERoomSIPControllerImpl"
    const val COMPONENT_TAG = "[SIP]"
  }

  /**
   * A getter with no stored value, so every access re-reads roomData and nothing is cached here.
   */
  val roomUuid: String
    get() = roomData.roomUuid

  override fun isSupported(): Boolean {
    return isSupported
  }

  private fun apiLog(log: String) {
    RoomLog.api(TAG, COMPONENT_TAG, log)
  }

  private fun resultLog(methodName: String, data: String = "") {
    RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
  }

  /**
   * Nests the caller's callback, which may be null, inside an ApiEventCallback bound to
   * roomApiReporter and this event, then inside a LogEventCallback labelled with the event's
   * method name, so one result passes through both layers before reaching the caller.
   */
  private fun <T> createApiAndLogEventCallback(
      apiEvent: ApiEvent,
      callback: NECallback<T>?
  ): LogEventCallback<T> {
    return LogEventCallback(
        ApiEventCallback(roomApiReporter, apiEvent, callback), TAG, COMPONENT_TAG, apiEvent.methodName)
  }

  override fun callByNumber(
      phoneNumber: String,
      countryCode: String,
      name: String?,
      callback: NECallback<NERoomSIPCallInfo>?
  ) {
    apiLog("callByNumber. phoneNumber: $phoneNumber. countryCode: $countryCode name: $name.")
    val apiEvent = ApiEvent("callByNumber")
    val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)
    // Params are set only on the supported path, so an unsupported attempt reports an event
    // without any params.
    if (isSupported()) {
      // A null name is recorded as an empty string in the event, while the repository still
      // receives the null unchanged.
      apiEvent.setParams(
          mapOf("phoneNumber" to phoneNumber, "countryCode" to countryCode, "name" to (name ?: "")))
      launch(apiEventCallback) { repository.callByNumber(roomUuid, phoneNumber, countryCode, name) }
    } else {
      // Unsupported path: no repository request is made, and the wrapped callback gets code -1, so
      // the failure is still reported and logged.
      with(CallbackExt) { apiEventCallback.onResult(-1, "Feature unsupported") }
    }
  }

  /**
   * The list goes to the repository as given; nothing here rejects an empty list or repeated
   * uuids.
   */
  override fun callByUserUuids(userUuids: List<String>, callback: NECallback<Unit>?) {
    apiLog("callByUserUuids. userUuids: $userUuids.")
    val apiEvent = ApiEvent("callByUserUuids")
    val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)
    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuids" to userUuids))
      launch(apiEventCallback) { repository.callByUserUuids(roomUuid, userUuids) }
    } else {
      with(CallbackExt) { apiEventCallback.onResult(-1, "Feature unsupported") }
    }
  }

  override fun callByUserUuid(userUuid: String, callback: NECallback<Unit>?) {
    apiLog("callByUserUuid. userUuid: $userUuid.")
    val apiEvent = ApiEvent("callByUserUuid")
    val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)
    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuid" to userUuid))
      launch(apiEventCallback) { repository.callByUserUuid(roomUuid, userUuid) }
    } else {
      with(CallbackExt) { apiEventCallback.onResult(-1, "Feature unsupported") }
    }
  }

  /**
   * removeCall, cancelCall and hangUpCall follow the same steps and differ only in the event name
   * and the repository method they launch.
   */
  override fun removeCall(userUuid: String, callback: NECallback<Unit>?) {
    apiLog("removeCall. userUuid: $userUuid.")
    val apiEvent = ApiEvent("removeCall")
    val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)
    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuid" to userUuid))
      launch(apiEventCallback) { repository.removeCall(roomUuid, userUuid) }
    } else {
      with(CallbackExt) { apiEventCallback.onResult(-1, "Feature unsupported") }
    }
  }

  override fun cancelCall(userUuid: String, callback: NECallback<Unit>?) {
    apiLog("cancelCall. userUuid: $userUuid.")
    val apiEvent = ApiEvent("cancelCall")
    val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)
    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuid" to userUuid))
      launch(apiEventCallback) { repository.cancelCall(roomUuid, userUuid) }
    } else {
      with(CallbackExt) { apiEventCallback.onResult(-1, "Feature unsupported") }
    }
  }

  override fun hangUpCall(userUuid: String, callback: NECallback<Unit>?) {
    apiLog("hangUpCall. userUuid: $userUuid.")
    val apiEvent = ApiEvent("hangUpCall")
    val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)
    if (isSupported()) {
      apiEvent.setParams(mapOf("userUuid" to userUuid))
      launch(apiEventCallback) { repository.hangUpCall(roomUuid, userUuid) }
    } else {
      with(CallbackExt) { apiEventCallback.onResult(-1, "Feature unsupported") }
    }
  }

  override fun callOutRoomSystem(
      device: NERoomSystemDevice,
      callback: NECallback<NERoomSIPCallInfo>?
  ) {
    apiLog("callOutRoomSystem. device: $device.")
    val apiEvent = ApiEvent("callOutRoomSystem")
    val apiEventCallback = createApiAndLogEventCallback(apiEvent, callback)
    if (isSupported()) {
      // The device object is stored in the params as it is, without being converted to a string.
      apiEvent.setParams(mapOf("device" to device))
      launch(apiEventCallback) { repository.callOutRoomSystem(roomUuid, device) }
    } else {
      with(CallbackExt) { apiEventCallback.onResult(-1, "Feature unsupported") }
    }
  }

  /**
   * Writes only an api log and a result log; nothing in this method stops requests that were
   * already launched.
   */
  override fun destroy() {
    apiLog("destroy")
    resultLog("destroy")
  }
}
