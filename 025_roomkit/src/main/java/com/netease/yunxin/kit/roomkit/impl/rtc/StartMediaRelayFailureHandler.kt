/*
 * Handles a failed relay start by removing the room's task and passing the code and reason to that
 * task's start callback. Nothing is reported if no task is registered.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartMediaRelayFailureHandler(
  private val controller: RtcControllerImpl,
  private val roomUuid: String
) : (Int, String?) -> Unit {
  override fun invoke(code: Int, reason: String?) {
    RoomLog.e("RtcControllerImpl", "Start relay failed: $code, $reason")
    controller.activeTasks.remove(roomUuid)?.startCallback?.onResult(code.toInt(), reason)
  }
}
