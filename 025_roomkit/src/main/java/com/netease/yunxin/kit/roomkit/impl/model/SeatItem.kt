/*
 * Holds one seat's index, nullable user fields, status, seating type, update time and extension
 * string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class SeatItem(
    val seatIndex: Int,
    val userUuid: String?,
    val userName: String?,
    val icon: String?,
    val status: Int,
    val onSeatType: Int?,
    val updated: Long,
    val ext: String?
)
