/*
 * Gson payload of departed members as MemberLeaveInfo entries, with operator read from the JSON
 * key operatorMember and nullable.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberLeaveDetail(
  val members: List<MemberLeaveInfo>,
  @SerializedName("operatorMember") val operator: MemberInfo?
)
