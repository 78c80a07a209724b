/*
 * Sequenced chatroom-leave event whose data object is parsed with MemberJoinDetail, so each entry
 * in members is a RoomMember rather than a MemberLeaveInfo.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberLeaveChatroomEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: MemberJoinDetail
) : SequenceRoomEvent
