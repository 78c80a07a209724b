/*
 * Sets member property "audioDisconnected" to value 1 for this user in this room through the room
 * service, logging the short result and returning it unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal suspend fun RtcControllerImpl.disconnectMyAudioUpdate(): NEResult<Unit> {
  return retrofitRoomService
    .updateMemberProperty(
      roomUuid,
      userUuid,
      "audioDisconnected",
      mapOf("value" to 1)
    )
    .also { RoomLog.i("RtcControllerImpl", "disconnectMyAudio: ${it.toShortString()}") }
}
