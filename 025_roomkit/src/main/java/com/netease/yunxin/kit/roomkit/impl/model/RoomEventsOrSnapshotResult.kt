/*
 * Holds a result that carries a room snapshot with its sequence, a list of events to replay, or
 * both.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomEventsOrSnapshotResult(
  private val sequence: Int?,
  @SerializedName("snapshot") private val _snapshot: Snapshot?,
  @SerializedName("list") private val _events: List<RoomEvent>?
) {
  val hasSnapshot: Boolean
    get() = _snapshot != null && sequence != null

  /**
   * Call this only after hasSnapshot is true; otherwise the !! throws NullPointerException.
   */
  val snapshot: RoomSnapshotResult
    get() = RoomSnapshotResult(sequence!!, _snapshot!!)

  val hasReplayEvents: Boolean
    get() = _events.isNullOrEmpty().not()

  /**
   * Read this only after hasReplayEvents is true, since a null list throws here.
   */
  val replayEvents: List<RoomEvent>
    get() = _events!!
}
