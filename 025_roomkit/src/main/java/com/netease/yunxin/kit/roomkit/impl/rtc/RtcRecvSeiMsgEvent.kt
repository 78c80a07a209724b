/*
 * Turns an incoming SEI message keyed by an RTC user id into a listener call keyed by room member
 * uuid, looking the member up in the controller's room data each time the event is dispatched.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/** Event for RTC receiving SEI message */
internal class RtcRecvSeiMsgEvent(
  private val controller: RtcControllerImpl,
  private val userId: Long,
  private val message: String
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    val member = controller.roomData.rtcId2members[userId]
    val userUuid = member?.userUuid
    // A message from an id with no mapped member, or from a member without a uuid, is dropped, and
    // the listener is not called.
    if (userUuid != null) {
      listener.onRtcRecvSEIMsg(userUuid, message)
    }
  }
}
