/*
 * RoomEvent carrying a WaitingRoomHostInfoChangedDetail; appKey and roomUuid are nullable.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal class WaitingRoomHostInfoChangedEvent(
  override val appKey: String?,
  override val roomUuid: String?,
  override val cmd: Int,
  @SerializedName("data")
  val detail: WaitingRoomHostInfoChangedDetail
): RoomEvent
