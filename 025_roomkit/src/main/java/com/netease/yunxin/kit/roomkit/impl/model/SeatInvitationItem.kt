/*
 * Gson payload of one pending seat invitation.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class SeatInvitationItem(
  @SerializedName("seatIndex") private val _seatIndex: Int?,
  val userUuid: String,
  val userName: String?,
  val icon: String?,
  val ext: String?
) {
  /**
   * When the JSON has no seatIndex, _seatIndex stays null and this getter returns -1. For example,
   * an absent field reads as -1.
   */
  val seatIndex: Int
    get() = _seatIndex ?: -1
}
