/*
 * Renewal result: archive id, remaining seconds and operator, all nullable.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RenewData(
    val roomArchiveId: String?,
    val remainingSeconds: Long?,
    @SerializedName("operatorMember")
    val operator: MemberInfo?
)
