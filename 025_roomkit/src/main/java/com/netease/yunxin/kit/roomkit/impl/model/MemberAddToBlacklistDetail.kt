/*
 * Payload of a blacklist addition: the user, an optional notify extension and an optional
 * operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class MemberAddToBlacklistDetail(
  val userUuid: String,
  val notifyExt: String?,
  val operatorMember: MemberInfo?
)
