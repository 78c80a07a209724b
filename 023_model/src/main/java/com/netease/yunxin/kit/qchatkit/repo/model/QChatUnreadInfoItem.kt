package com.netease.yunxin.kit.qchatkit.repo.model

/**
 * 圈组频道的未读数
 */
data class QChatUnreadInfoItem(
    val serverId: Long,
    val channelId: Long,
    val unreadCount: Int,
    val mentionedCount: Int
)
