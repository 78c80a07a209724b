/*
 * Toggles publishing of a media type. The room's main channel calls the repository directly and
 * converts its code, while other channel names go through the sub-channel API. The result is
 * logged either way.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class EnableMediaPubAction(
  private val channelName: String,
  private val controller: RtcControllerImpl,
  private val mediaType: Int,
  private val enable: Boolean
) : () -> Int {
  override fun invoke(): Int {
    val result =
      if (channelName == controller.roomUuid) {
        controller.convertToNERtcErrorCode(
          controller.rtcRepository.enableMediaPub(mediaType, enable)
        )
      } else {
        controller.invokeSubChannelApi(channelName, EnableMediaPubChannel(mediaType, enable))
      }
    controller.resultLog("enableMediaPub", "$result")
    return result
  }
}
