/*
 * Seat change payload with the room id read from JSON key roomUuid and a list of seat details.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatItemChangeDetail(@SerializedName("roomUuid") val uuid: String, val seatList: List<SeatItemDetail>)
