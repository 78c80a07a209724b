/*
 * Re-enables the microphone path in the RTC engine when audio is unmuted, timing it as a step of
 * an interval event.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.xkitbase.report.IntervalEvent

/**
 * When enableMediaPub is false, main-channel audio is not enabled and microphone publishing is set
 * off.
 */
internal class UnmuteMyAudioInnerAction(
  private val event: IntervalEvent,
  private val enableMediaPub: Boolean,
  private val controller: RtcControllerImpl
) : () -> Unit {
  override fun invoke() {
    event.beginStep("rtc_mute")
    if (enableMediaPub) {
      controller.enableMainChannelLocalAudio()
    }
    if (controller.roomData.localMember.isAudioConnected) {
      controller.restoreRecordingSignalVolume()
    }
    controller.setEnableAudioPubForMicrophone(enableMediaPub)
    // The RTC error collected since the step began becomes the step's result.
    event.setResult(controller.getAndClearRtcError())
    controller.cancelSyncAudioMuteStateJob()
  }
}
