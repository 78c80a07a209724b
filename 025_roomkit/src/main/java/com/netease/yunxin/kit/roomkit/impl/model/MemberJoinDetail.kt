/*
 * Gson payload of joined members, with operator read from the JSON key operatorMember and nullable
 * when that key is absent.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberJoinDetail(
  val members: List<RoomMember>,
  @SerializedName("operatorMember") val operator: MemberInfo?
)
