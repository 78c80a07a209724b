package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 视频流删除详情
 */
internal data class StreamDeleteDetail(
    val streamType: String,
    val member: MemberInfo,
    val roomUuid: String,
    @SerializedName("operatorMember")
    val operator: MemberInfo?
)
