/*
 * Matches members who share anything: a screen share or system audio share with an active RTC uid,
 * or a whiteboard.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object SharingUserFilter : (RoomMemberImpl) -> Boolean {
  override fun invoke(member: RoomMemberImpl): Boolean {
    return member.screenShareActiveRtcUid != null ||
      member.isSharingWhiteboard ||
      member.systemAudioShareActiveRtcUid != null
  }
}
