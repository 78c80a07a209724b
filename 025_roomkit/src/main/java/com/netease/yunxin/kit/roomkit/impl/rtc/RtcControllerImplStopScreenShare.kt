/*
 * Supplies the server step of ending a screen share as a suspend block returning NEResult, for a
 * caller to run in its own coroutine scope.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope

// removes the local subVideo stream from the room and logs the outcome
internal fun RtcControllerImpl.deleteScreenShareStreamBlock(): suspend CoroutineScope.() -> NEResult<Unit> = {
  retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "subVideo").also {
    RoomLog.i("RtcControllerImpl", "stopLocalScreenShare: ${it.toShortString()}")
  }
}
