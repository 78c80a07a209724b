/*
 * Joins a room as an observer by fetching the room template and sending the join request
 * concurrently. Once the join succeeds, it fetches the room snapshot and combines all three into a
 * JoinRoomResponse. A failed join returns its code, request id, message and timestamp with no
 * data.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun joinRoomAsObserverCoroutine(
    repository: RoomRepository,
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
): NEResult<JoinRoomResponse?> = coroutineScope {
    // Template fetch and join run concurrently
    val fetchTemplateDeferred = async {
        repository.fetchRoomTemplate(params.roomUuid)
    }
    val joinRoomDeferred = async {
        repository.joinRoomAsObserver(params, options)
    }
    // Both requests finish before either result is inspected.
    val fetchTemplateResult = fetchTemplateDeferred.await()
    val joinRoomResult = joinRoomDeferred.await()
    RoomLog.i("RoomService", "fetch template result: ${fetchTemplateResult.toShortString()}")
    RoomLog.i("RoomService", "join room result: ${joinRoomResult.toShortString()}")
    if (!joinRoomResult.isSuccess) {
        return@coroutineScope joinRoomResult.run {
            NEResult<JoinRoomResponse>(code, requestId, msg, ts, null)
        }
    }
    if (!fetchTemplateResult.isSuccess) {
        return@coroutineScope fetchTemplateResult.run {
            NEResult<JoinRoomResponse>(code, requestId, msg, ts, null)
        }
    }
    val snapshotResult =
        if (joinRoomResult.isSuccess) repository.fetchRoomSnapshot(params.roomUuid) else null
    // Throws CancellationException if the caller was cancelled during the snapshot fetch, so no
    // response is built.
    ensureActive()
    joinRoomResult.map {
        // A missing snapshot becomes null, and session is always null on this path.
        JoinRoomResponse(fetchTemplateResult.data!!, snapshotResult?.data, it!!, null)
    }
}
