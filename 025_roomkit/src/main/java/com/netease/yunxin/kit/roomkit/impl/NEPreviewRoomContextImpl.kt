/*
 * Holds the parameters, options and server settings for one preview room and owns that room's
 * listener registry. The preview controller is built on first use from these values, the RTC part
 * of the server settings and the same registry, so listeners added here receive the controller's
 * events. Listener add and remove calls are logged on entry and on return.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.impl.rtc.PreviewControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class NEPreviewRoomContextImpl(
    val params: NEPreviewRoomParams,
    val options: NEPreviewRoomOptions,
    val serverConfig: NEServerConfig?
) : NEPreviewRoomContext {
  companion object {
    const val TAG = "NEPreviewRoomContextImpl"

    const val COMPONENT_TAG = "[PRE_ROOM_CONTEXT]"
  }

  /**
   * Lazy creation means the registry declared below is already set when the controller gets it,
   * and null server settings pass a null RTC config.
   */
  override val previewController: PreviewControllerImpl by lazy {
    PreviewControllerImpl(
        params,
        options,
        serverConfig?.rtcServerConfig,
        previewRoomListenerRegistry
    )
  }

  internal val previewRoomListenerRegistry = ListenerRegistry<NEPreviewRoomListener>()

  override fun addPreviewRoomListener(listener: NEPreviewRoomListener) {
    apiLog("addPreviewRoomListener", "listener=$listener")

    previewRoomListenerRegistry.addListener(listener)

    resultLog("addPreviewRoomListener")
  }

  override fun removePreviewRoomListener(listener: NEPreviewRoomListener) {
    apiLog("removePreviewRoomListener", "listener=$listener")

    previewRoomListenerRegistry.removeListener(listener)

    resultLog("removePreviewRoomListener")
  }

  /**
   * Joins the method name and arguments with a colon, giving "addPreviewRoomListener:
   * listener=..."; with no arguments the text ends after the colon.
   */
  private fun apiLog(methodName: String, args: String = "") {
    RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $args")
  }

  private fun resultLog(methodName: String, data: String = "") {
    RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
  }
}
