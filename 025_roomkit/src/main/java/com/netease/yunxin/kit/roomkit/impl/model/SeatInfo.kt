/*
 * Gson payload of the seat list: creator, managers and every seat.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SeatInfo(
  val seatCreatorUserUuid: String,
  val seatManagerUserUuidList: List<String>?,
  val seatIndexList: List<SeatItem>
)
