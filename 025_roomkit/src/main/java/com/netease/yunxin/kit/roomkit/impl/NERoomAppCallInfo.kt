/*
 * Carries a call's user uuid, name and repeated-call flag, deserialized with Gson.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.google.gson.annotations.SerializedName

internal data class NERoomAppCallInfo(
    val userUuid: String?,
    val name: String?,
    @SerializedName("repeatedCall")
    val isRepeatedCall: Boolean,
)
