/*
 * Reshapes a version-2 join response into a JoinRoomResponse: room config, a sequenced snapshot of
 * room and members, the joining member, and the session.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResultV2
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.Snapshot

internal object JoinRoomAsNormalMapper : (JoinRoomResultV2) -> JoinRoomResponse {
    /**
     * Throws NullPointerException if the room has no config.
     */
    override fun invoke(result: JoinRoomResultV2) = JoinRoomResponse(
        result.room.config!!,
        RoomSnapshotResult(result.sequence, Snapshot(result.room, result.members)),
        JoinRoomResult(result.member, result.room),
        result.session
    )
}
