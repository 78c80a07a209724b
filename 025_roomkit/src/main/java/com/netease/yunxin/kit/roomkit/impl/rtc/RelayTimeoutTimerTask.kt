/*
 * Runs when a relay start has not finished in time. It acts only if this exact task object is
 * still registered for the room, so a replaced or removed task skips the timeout.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.TimerTask

internal class RelayTimeoutTimerTask(
  private val controller: RtcControllerImpl,
  private val roomUuid: String,
  private val task: RelayTask
) : TimerTask() {
  override fun run() {
    if (controller.activeTasks[roomUuid] === task) {
      controller.handleStartRelayTimeout(roomUuid)
    } else {
      RoomLog.i(
        "RtcControllerImpl", "relay timeout: task changed or removed, skip handle. roomUuid=$roomUuid")
    }
  }
}
