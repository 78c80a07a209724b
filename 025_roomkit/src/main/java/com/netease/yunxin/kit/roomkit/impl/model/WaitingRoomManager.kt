/*
 * Open class holding a user's name, UUID, nullable icon and role string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

open class WaitingRoomManager(
  val userName: String,
  val userUuid: String,
  val userIcon: String?,
  val role: String
)
