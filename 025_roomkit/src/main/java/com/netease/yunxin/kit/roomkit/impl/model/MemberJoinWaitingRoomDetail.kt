/*
 * Waiting-room join payload holding one member entry plus opNum, an optional reason and total.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class MemberJoinWaitingRoomDetail(
  val opNum: Long,
  val reason: String?,
  val total: Int,
  val member: WaitingRoomMemberInfo
)
