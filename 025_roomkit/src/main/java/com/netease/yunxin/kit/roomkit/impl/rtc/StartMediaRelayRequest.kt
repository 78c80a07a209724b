/*
 * Asks the RTC server to relay media from the controller's current room to the one room given
 * here. The response carries per-channel relay details.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.repository.MediaRelayResponse

internal class StartMediaRelayRequest(
  private val controller: RtcControllerImpl,
  private val roomUuid: String
) : suspend () -> NEResult<MediaRelayResponse> {
  override suspend fun invoke(): NEResult<MediaRelayResponse> {
    return controller.retrofitRtcService.startMediaRelay(
      controller.roomUuid, listOf(roomUuid))
  }
}
