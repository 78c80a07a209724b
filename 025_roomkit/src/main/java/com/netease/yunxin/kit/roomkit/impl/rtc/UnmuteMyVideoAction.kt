/*
 * Unmutes video by enabling main-channel video, reports any collected RTC error on the event, then
 * cancels pending video mute-state sync.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.xkitbase.report.IntervalEvent

internal class UnmuteMyVideoAction(
  private val event: IntervalEvent,
  private val controller: RtcControllerImpl
) : () -> Unit {
  override fun invoke() {
    event.beginStep("rtc_mute")
    controller.enableMainChannelLocalVideo()
    event.setResult(controller.getAndClearRtcError())
    controller.cancelSyncVideoMuteStateJob()
  }
}
