/*
 * Waiting-room join event that implements RoomEvent, so it carries no sequence or snapshot, and
 * its roomUuid may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

class MemberJoinWaitingRoomEvent(
  override val appKey: String?,
  override val roomUuid: String?,
  override val cmd: Int,
  @SerializedName("data") val detail: MemberJoinWaitingRoomDetail
) : RoomEvent
