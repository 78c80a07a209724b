/*
 * Gson model of a room ext update; the JSON key "operatorMember" fills operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomExtUpdateDetail(
  val ext: String?,
  @SerializedName("operatorMember") val operator: MemberInfo?
)
