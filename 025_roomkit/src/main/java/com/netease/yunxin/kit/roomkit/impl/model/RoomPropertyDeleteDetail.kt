/*
 * Payload of a property deletion: the removed key and who removed it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyDeleteDetail(
    val key: String,
    @SerializedName("operatorMember") val operator: MemberInfo?,
)
