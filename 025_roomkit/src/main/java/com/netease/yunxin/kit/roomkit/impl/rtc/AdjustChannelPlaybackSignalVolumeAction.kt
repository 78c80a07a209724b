/*
 * Routes a playback signal volume change either to the main RTC channel or to a named sub channel,
 * then logs the resulting error code and returns it.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

/** Action for adjusting channel playback signal volume */
internal class AdjustChannelPlaybackSignalVolumeAction(
  private val channelName: String,
  private val controller: RtcControllerImpl,
  private val volume: Int
) : () -> Int {
  override fun invoke(): Int {
    // A channel is treated as the main channel only when its name equals the room uuid. Its raw
    // code is converted with convertToNERtcErrorCode, while the sub-channel path uses whatever
    // invokeSubChannelApi returns.
    val errorCode = if (channelName == controller.roomUuid) {
      val rtcCode = controller.rtcRepository.adjustChannelPlaybackSignalVolume(volume)
      controller.convertToNERtcErrorCode(rtcCode)
    } else {
      controller.invokeSubChannelApi(channelName, AdjustChannelPlaybackSignalVolumeCall(volume))
    }
    controller.resultLog("adjustChannelPlaybackSignalVolume", errorCode.toString())
    return errorCode
  }
}
