/*
 * Clears this member's audioDisconnected property on the room server by setting its value to 0,
 * logs a short form of the result and returns that same result to the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope

internal class ReconnectMyAudioUpdate(private val controller: RtcControllerImpl) :
  suspend (CoroutineScope) -> NEResult<Unit> {
  override suspend fun invoke(scope: CoroutineScope): NEResult<Unit> {
    val updateInfoResult =
      controller.retrofitRoomService.updateMemberProperty(
        controller.roomUuid, controller.userUuid, "audioDisconnected", mapOf("value" to 0))
    RoomLog.i("RtcControllerImpl", "reconnectMyAudio: ${updateInfoResult.toShortString()}")
    return updateInfoResult
  }
}
