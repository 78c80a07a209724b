/*
 * Carries one user's integer status, join time, optional icon and optional reason.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

class ApiMyWaitingRoomState(
  val userUuid: String,
  val userName: String,
  val userIcon: String?,
  val status: Int,
  val joinTime: Long,
  val reason: String?
)
