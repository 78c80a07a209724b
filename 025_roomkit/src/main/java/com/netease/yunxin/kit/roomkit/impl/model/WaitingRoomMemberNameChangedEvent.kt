/*
 * RoomEvent carrying a WaitingRoomMemberNameChangedDetail, with nullable appKey and roomUuid.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal class WaitingRoomMemberNameChangedEvent(
  override val appKey: String?,
  override val roomUuid: String?,
  override val cmd: Int,
  @SerializedName("data")
  val detail: WaitingRoomMemberNameChangedDetail
): RoomEvent
