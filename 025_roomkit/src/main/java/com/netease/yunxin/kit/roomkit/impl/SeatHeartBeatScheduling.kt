/*
 * Runs one beat of the seat heartbeat: it waits the given number of seconds, syncs the seat, and
 * on success schedules the next beat at the interval the server returns. It uses shared state in
 * the room context: a request id that drops stale replies, the heartbeat job that marks whether
 * the heartbeat is still active, and the last interval, which is reused for retries.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.impl.model.SeatSyncItem
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlinx.coroutines.delay

internal suspend fun delayThenSyncSeat(roomContext: RoomContextImpl, interval: Int) {
    // The seconds are converted to milliseconds as a Long, so an interval of 5 waits 5000 ms.
    delay(interval * 1000L)
    // The id is bumped before the request, so a reply to an earlier sync finds a different id and
    // is dropped.
    roomContext.syncSeatHeartBeatRequestId += 1
    val requestId = roomContext.syncSeatHeartBeatRequestId
    roomContext.seatController.syncSeat(
        object : NECallback2<SeatSyncItem>() {
            override fun onSuccess(data: SeatSyncItem?) {
                RoomLog.i("RoomContext", "Successfully sync seat. status: ${data?.roomSeatUserDto?.status}")
                // A null job means the heartbeat was stopped while the request was in flight, so
                // the reply is ignored.
                if (roomContext.seatHeartBeatJob == null) {
                    return
                }
                if (roomContext.syncSeatHeartBeatRequestId != requestId) {
                    // 不是最新信令请求
                    RoomLog.w("RoomContext", "[SeatHeartBeat] is not the current sync seat heart beat request. ignore")
                    return
                }
                val isRtcConnected = roomContext.localMember.isInRtcChannel
                if (!isRtcConnected) {
                    // 本地rtc已经断开，忽略心跳
                    RoomLog.w("RoomContext", "[SeatHeartBeat] local seat status is not taken: $isRtcConnected. ignore")
                    return
                }
                // Only status 2 counts as taken. Any other status, including null data, makes the
                // local member leave the RTC channel and ends the chain.
                val isSyncSeatTaken = data?.roomSeatUserDto?.status == 2
                if (!isSyncSeatTaken) {
                    RoomLog.i("RoomContext", "[SeatHeartBeat] server seat status is not taken. so leave rtc")
                    roomContext.rtcController.leaveLocalRtcChannel()
                    return
                }
                // The status check above already returned when data was null, so the non-null
                // assertion holds. A missing, zero or negative interval becomes 5.
                var between = data!!.nextHeartBeatInterval
                if (between == null || between <= 0) {
                    between = 5
                }
                roomContext.currentSeatHeartBeatInterval = between
                roomContext.scheduleSeatHeartBeat(between)
            }

            override fun onError(code: Int, message: String?) {
                RoomLog.e("RoomContext", "Failed to sync seat. code: $code message: $message")
                // Code 403 ends the heartbeat, and any other error retries at the last stored
                // interval.
                if (code == 403) {
                    roomContext.stopSeatHeartBeat()
                } else {
                    roomContext.scheduleSeatHeartBeat(roomContext.currentSeatHeartBeatInterval)
                }
            }
        }
    )
}
