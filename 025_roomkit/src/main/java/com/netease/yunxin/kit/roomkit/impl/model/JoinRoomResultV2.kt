/*
 * Bundles a join's result: the local member, sequence, optional session, room detail and member
 * list.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class JoinRoomResultV2(
  val member: LocalMember,
  val sequence: Int,
  val session: String?,
  val room: RoomDetail,
  val members: List<RoomMember>,
)
