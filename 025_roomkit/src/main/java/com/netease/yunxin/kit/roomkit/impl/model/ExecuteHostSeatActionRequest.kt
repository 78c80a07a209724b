/*
 * Host seat action request: a required action code, with seat index, target user and lock flag
 * optional, defaulting to null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class ExecuteHostSeatActionRequest(
  val action: Int,
  val seatIndex: Int? = null,
  val toUserUuid: String? = null,
  val lockIndex: Boolean? = null,
)
