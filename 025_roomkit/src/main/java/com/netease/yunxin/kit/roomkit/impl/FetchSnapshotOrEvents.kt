/*
 * Asks the repository for incremental room events or a snapshot, from curSequence + 1 up to
 * trigger. For example, with curSequence 40 the range starts at 41, and a null trigger falls back
 * to latestSequence.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult

internal suspend fun fetchSnapshotOrEvents(
    context: RoomContextImpl,
    trigger: Int?
): NEResult<RoomEventsOrSnapshotResult> {
    return context
        .roomRepository
        .fetchRoomSnapshotIncremental(
            context.roomUuid,
            context.curSequence + 1,
            trigger ?: context.latestSequence
        )
}
