/*
 * Holds a sequenced room event whose JSON "data" field carries a room-name update.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomNameUpdateEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: RoomNameUpdateDetail,
) : SequenceRoomEvent {

  /**
   * Null when the update detail has no operator.
   */
  val operatorUuid: String?
    get() = detail.operator?.userUuid
}
