/*
 * Gson payload of a waiting-room member's rename, with the operator if any.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class WaitingRoomMemberNameChangedDetail(
  val member: WaitingRoomMemberInfo,
  val operatorMember: MemberInfo?
)
