/*
 * Asks the room service to delete the current user's video stream in the room, tagged with the
 * given sequence. It logs the result and returns it unchanged, so retrying is left to the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope

/** 请求静音 muteMyVideoInner 做的事情*/
internal class MuteMyVideoRequest(
    private val rtc: RtcControllerImpl,
    private val sequence: Int
) {
    /** 执行请求*/
    suspend operator fun invoke(scope: CoroutineScope): NEResult<Unit> {
        val result = rtc.retrofitRoomService.deleteMemberStream(
            rtc.roomUuid,
            rtc.userUuid,
            "video",
            sequence
        )
        // Logged whether or not the call succeeded.
        RoomLog.i("RtcControllerImpl", "muteMyVideo: ${result.toShortString()}")
        return result
    }
}
