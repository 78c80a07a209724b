/*
 * Takes a token, turns main-channel local audio off, sets local video from autoStartVideo, and
 * then joins the room channel as the "join_channel" step. A nonzero join code fails the callback
 * at once. Code 0 stores the callback on the controller instead of completing it.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent

internal class JoinRtcChannelCallback(
  private val controller: RtcControllerImpl,
  private val event: IntervalEvent,
  private val eventCallback: IntervalEventCallback<Unit>
) : (String) -> Unit {
  override fun invoke(rtcToken: String) {
    controller.disableMainChannelLocalAudio()
    if (controller.options.autoStartVideo) {
      controller.enableMainChannelLocalVideo()
    } else {
      controller.disableMainChannelLocalVideo()
    }
    event.beginStep("join_channel")
    // rtcUid must be set before this runs, or the !! throws a NullPointerException.
    val result = controller.rtcRepository.joinChannel(rtcToken, controller.roomUuid, controller.rtcUid!!)
    if (result == 0) {
      RoomLog.i("RtcControllerImpl", "Join channel success")
      controller.joinRtcChannelCallback = eventCallback
    } else {
      RoomLog.e("RtcControllerImpl", "Join channel error: result=$result")
      CallbackExt.onResult(eventCallback, result, "Join channel error")
    }
  }
}
