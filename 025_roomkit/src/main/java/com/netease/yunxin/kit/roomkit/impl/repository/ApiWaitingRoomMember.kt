/*
 * Describes one member with identity, optional icon, join time and integer status.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

class ApiWaitingRoomMember(
  val userUuid: String,
  val userName: String,
  val userIcon: String?,
  val joinTime: Long,
  val status: Int
)
