/*
 * Request that applies one integer validity flag to a list of seat indexes.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class ChangeSeatStateRequest(
  val seatIndexList: List<Int>,
  val valid: Int
)
