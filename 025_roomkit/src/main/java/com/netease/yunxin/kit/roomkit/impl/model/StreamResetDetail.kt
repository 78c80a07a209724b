package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 视频流重置详情
 */
internal data class StreamResetDetail(
    val member: MemberInfo,
)
