package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 视频流更新详情
 */
internal data class StreamUpdateDetail (
    val streams: StreamsInfo,
    val member: MemberInfo,
    @SerializedName("operatorMember")
    val operator: MemberInfo?,
    val roomUuid: String
)
