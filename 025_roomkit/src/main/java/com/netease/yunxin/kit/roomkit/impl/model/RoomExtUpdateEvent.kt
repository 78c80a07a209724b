/*
 * Models a sequenced room event whose JSON "data" field holds the room extension update detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomExtUpdateEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: RoomExtUpdateDetail
) : SequenceRoomEvent {

  /**
   * Computed on each read from the detail, and null when the detail names no operator.
   */
  val operatorUuid: String?
    get() = detail.operator?.userUuid
}
