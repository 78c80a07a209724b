/*
 * Bundles what joining a room yields: the template, the join result, a nullable session and an
 * optional first snapshot defaulting to null.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

internal data class JoinRoomResponse(
    val templateResult: RoomTemplateResult,
    val firstSnapshotResult: RoomSnapshotResult? = null,
    val joinResult: JoinRoomResult,
    val session: String?
)
