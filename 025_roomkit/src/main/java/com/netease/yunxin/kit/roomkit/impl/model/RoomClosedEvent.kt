/*
 * Represents a room-closed notification as a sequenced room event, with Gson filling detail from
 * the payload's JSON key data.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomClosedEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data")
  val detail: RoomClosedDetail
) : SequenceRoomEvent
