/*
 * Gson payload of a SIP invite state change: the invited member and who changed it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SIPInviteStateChangeData(
  val appKey: String?,
  val roomUuid: String,
  val member: MemberInfo,
  val operatorMember: MemberInfo?
)
