/*
 * Pairs a nullable operatorMember with a Long opNum value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class WaitingRoomAllMembersKickedDetail(
  val operatorMember: MemberInfo?,
  val opNum: Long
)
