/*
 * Returns the RTC token for joining the room channel. It uses the local member's one-shot token
 * when present, wrapped with code 0; otherwise it fetches one from the RTC service as the event's
 * "fetch_token" step.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.ensureSupportedOrThrow
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent

internal suspend fun RtcControllerImpl.joinRtcChannelFetchToken(
  event: IntervalEvent
): NEResult<String> {
  ensureSupportedOrThrow()
  val rtcToken = roomData.localMember.getOneshotRtcToken()
  return if (rtcToken.isNullOrEmpty()) {
    event.beginStep("fetch_token")
    retrofitRtcService
      .joinRtcChannel(roomUuid)
      .also { event.currentStep()?.setResult(it.code, it.msg, it.requestId, it.costMillis) }
  } else {
    NEResult(code = 0, data = rtcToken)
  }
}
