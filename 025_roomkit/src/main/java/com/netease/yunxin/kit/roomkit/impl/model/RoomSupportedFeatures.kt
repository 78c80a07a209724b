/*
 * One Boolean flag per room capability; every flag must be supplied, since none has a default.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomSupportedFeatures(
  val rtc: Boolean,
  val chatroom: Boolean,
  val live: Boolean,
  val whiteboard: Boolean,
  val record: Boolean,
  val seat: Boolean,
  val waitingRoom: Boolean,
  val sipInvite: Boolean,
  val appInvite: Boolean,
  val annotation: Boolean,
)
