/*
 * User seat action request; unlike the host form, lockIndex defaults to false instead of null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class ExecuteUserSeatActionRequest(
  val action: Int,
  val seatIndex: Int? = null,
  val lockIndex: Boolean = false,
  val ext: String? = null,
)
