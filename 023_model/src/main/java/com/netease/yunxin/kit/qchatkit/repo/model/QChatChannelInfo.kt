package com.netease.yunxin.kit.qchatkit.repo.model

/**
 * 圈组频道
 */
data class QChatChannelInfo(
    val serverId: Long,
    val channelId: Long,
    val name: String?,
    val topic: String?
)
