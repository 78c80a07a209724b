/*
 * Handles the server's answer to a media relay start. It checks that the request is still current,
 * starts the local relay with the returned channel credentials and arms a timeout. Every failure
 * path drops the room's task and reports an error to the callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback
import com.netease.yunxin.kit.roomkit.impl.repository.MediaRelayResponse
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import java.util.Timer

internal class StartMediaRelaySuccessHandler(
  private val taskId: Int,
  private val controller: RtcControllerImpl,
  private val roomUuid: String,
  private val logCallback: LogEventCallback<Unit>,
  private val task: RelayTask,
  private val scope: CoroutineScope
) : (MediaRelayResponse) -> Unit {
  override fun invoke(relayResult: MediaRelayResponse) {
    RoomLog.i("RtcControllerImpl", "startMediaRelay success")
    // A newer request has changed the shared task id, so this answer is stale and is reported as
    // canceled with code -1.
    if (taskId != controller.relayTaskId.get()) {
      RoomLog.e("RtcControllerImpl", "taskId is not exist")
      controller.activeTasks.remove(roomUuid)
      logCallback.onResult(-1, "media relay canceled")
      return
    }
    // Even when the id is current, the room's registered task must still be this one.
    if (task != controller.activeTasks[roomUuid]) {
      RoomLog.e("RtcControllerImpl", "task is not exist")
      controller.activeTasks.remove(roomUuid)
      logCallback.onResult(-1, "media relay canceled")
      return
    }

    val rtcInfo = relayResult.rtcInfos.firstOrNull { it.channelName == roomUuid }
    if (rtcInfo != null) {
      val ret =
        controller.rtcRepository.startChannelMediaRelay(
          controller.ChannelMediaRelayConfiguration(
            rtcInfo.token, rtcInfo.channelName, rtcInfo.uid))

      // When the local start fails, the server-side relay is stopped as well and the local code is
      // reported.
      if (ret != 0) {
        controller.stopChannelMediaRelay2NERoomServer(roomUuid)
        controller.cleanMediaRelayTask(roomUuid)
        logCallback.onResult(ret.toInt(), null)
      } else {
        val tempTask = controller.activeTasks[roomUuid]
        if (tempTask != null) {
          val timer = relayTimer
          // The server timeout is in seconds, so timeout 30 gives 30000 ms. No callback runs on
          // this path, and the timer task is stored on the task as startTimer.
          val timerDuration = relayResult.timeout * 1000
          val timeoutTimerTask = RelayTimeoutTimerTask(controller, roomUuid, tempTask)
          timer.schedule(timeoutTimerTask, timerDuration.toLong())
          tempTask.startTimer = timeoutTimerTask
        } else {
          RoomLog.e("RtcControllerImpl", "task is not exist")
        }
      }
    } else {
      RoomLog.e("RtcControllerImpl", "can't find roomUuid: $roomUuid")
      controller.activeTasks.remove(roomUuid)
      logCallback.onResult(-1, "can't find roomUuid: $roomUuid")
    }
  }

  private companion object {
    private val relayTimer = Timer(true)
  }
}
