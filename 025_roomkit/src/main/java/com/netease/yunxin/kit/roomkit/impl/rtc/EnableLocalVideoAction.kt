/*
 * Toggles main-channel local video, then takes and clears the recorded RTC error and returns it as
 * the handled, logged result.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class EnableLocalVideoAction(private val enable: Boolean, private val controller: RtcControllerImpl) :
  () -> Int {
  override fun invoke(): Int {
    if (enable) {
      controller.enableMainChannelLocalVideo()
    } else {
      controller.disableMainChannelLocalVideo()
    }
    return controller.handleResultAndLog("enableLocalVideo", controller.getAndClearRtcError())
  }
}
