/*
 * Toggles local audio for a named channel. The main channel, named by the room UUID, goes through
 * the controller, and other names go through the sub-channel API. The result is logged either way.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class EnableLocalAudioAction(
  private val channelName: String,
  private val controller: RtcControllerImpl,
  private val enable: Boolean
) : () -> Int {
  override fun invoke(): Int {
    val result: Int =
      if (channelName == controller.roomUuid) {
        if (enable) {
          controller.enableMainChannelLocalAudio()
        } else {
          controller.disableMainChannelLocalAudio()
        }
        // Reads and clears the error left by the toggle above, so a later call does not pick it
        // up.
        controller.convertToNERtcErrorCode(controller.getAndClearRtcError())
      } else {
        controller.invokeSubChannelApi(channelName, EnableLocalAudioChannel(enable))
      }
    controller.resultLog("enableLocalAudio", "$result")
    return result
  }
}
