/*
 * Room name update detail, whose JSON key operatorMember fills operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomNameUpdateDetail(
    val roomName: String,
    @SerializedName("operatorMember")
    val operator: MemberInfo?
)
