/*
 * Pairs the LocalMember with the RoomDetail produced by a join.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class JoinRoomResult(
  val member: LocalMember,
  val room: RoomDetail,
)
