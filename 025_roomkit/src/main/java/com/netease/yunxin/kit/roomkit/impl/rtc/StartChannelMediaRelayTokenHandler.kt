/*
 * Takes an RTC token and starts forwarding media into this room's channel, then reports the
 * outcome to the log callback. Code 0 means success, and code 30110 makes it send the same
 * configuration through an update call instead of a start.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartChannelMediaRelayTokenHandler(
  private val controller: RtcControllerImpl,
  private val logCallback: LogEventCallback<Unit>
) : (String) -> Unit {
  override fun invoke(rtcToken: String) {
    val ret =
      controller.rtcRepository.startChannelMediaRelay(
        controller.ChannelMediaRelayConfiguration(
          rtcToken, controller.roomUuid, controller.rtcUid!!))
    when (ret) {
      0 -> {
        logCallback.successWith(Unit)
      }
      30110 -> {
        RoomLog.i(
          "RtcControllerImpl", "startChannelMediaRelay failed now go to updateChannelMediaRelay")
        val updateResult =
          controller.rtcRepository.updateChannelMediaRelay(
            controller.ChannelMediaRelayConfiguration(
              rtcToken, controller.roomUuid, controller.rtcUid))
        if (updateResult == 0) {
          logCallback.successWith(Unit)
        } else {
          logCallback.onResult(
            updateResult,
            "startChannelMediaRelay and updateChannelMediaRelay failed: code=$updateResult")
        }
      }
      else -> {
        // Any other nonzero code is passed through as the error code, with a message.
        logCallback.onResult(ret, "startChannelMediaRelay failed: code=$ret")
      }
    }
  }
}
