/*
 * Holds a room Snapshot together with the integer sequence returned alongside it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomSnapshotResult(
  val sequence: Int,
  val snapshot: Snapshot,
)
