/*
 * Payload of a property update: the new properties and their operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyUpdateDetail(val properties: RoomProperties, @SerializedName("operatorMember") val operator: MemberInfo?)
