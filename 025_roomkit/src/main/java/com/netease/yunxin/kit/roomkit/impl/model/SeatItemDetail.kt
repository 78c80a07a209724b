/*
 * Seat entry parsed from JSON whose seat index may be missing.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatItemDetail(
    val userUuid: String?,
    @SerializedName("seatIndex") private val _seatIndex: Int?,
    val status: Int,
    val userName: String?,
    val icon: String?,
    val onSeatType: Int?,
    val updated: Long,
    val ext: String?
) {
    // -1 when no seat index was given
    val seatIndex: Int
        get() = _seatIndex ?: -1
}
