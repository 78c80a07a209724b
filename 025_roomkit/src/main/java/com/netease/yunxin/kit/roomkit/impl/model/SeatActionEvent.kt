/*
 * Room event of a seat action (request, invitation, approve, kick, leave ...): the seat user, the
 * operator and whether the server agreed automatically.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SeatActionEvent(
  override val appKey: String?,
  override val roomUuid: String?,
  override val cmd: Int,
  val data: SeatActionDetail
) : RoomEvent

internal data class SeatActionDetail(
  val seatUser: SeatUserDetail,
  val operatorUser: SeatOperatorUser,
  val autoAgree: Boolean?
)
