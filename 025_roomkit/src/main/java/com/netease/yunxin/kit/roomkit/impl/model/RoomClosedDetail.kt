/*
 * Holds why a room was closed, with Gson reading the operator from the JSON key operatorMember.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomClosedDetail(
  val reason: String,
  @SerializedName("operatorMember")
  val operator: MemberInfo?
)
