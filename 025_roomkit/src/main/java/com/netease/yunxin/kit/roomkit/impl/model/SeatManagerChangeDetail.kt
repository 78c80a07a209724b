/*
 * Payload for one user, with the room id read from JSON key roomUuid, the user's name and icon,
 * and an integer valid flag.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class SeatManagerChangeDetail(
    @SerializedName("roomUuid") val uuid: String,
    val userUuid: String,
    val userName: String?,
    val icon: String?,
    val valid: Int
)
