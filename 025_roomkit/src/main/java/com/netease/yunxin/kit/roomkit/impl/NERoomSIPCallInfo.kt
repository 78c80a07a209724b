/*
 * Carries a SIP call's user, name and repeated-call flag, with Gson reading the flag from JSON key
 * repeatedCall.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.google.gson.annotations.SerializedName

data class NERoomSIPCallInfo(
  val userUuid: String?,
  val name: String?,
  @SerializedName("repeatedCall") val isRepeatedCall: Boolean,
)
