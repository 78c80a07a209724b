/*
 * A snapshot of one recent conversation as passed to onSessionMessageRecentChanged. Every field
 * except unreadCount and time may be null.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

data class NERoomRecentSession(
    val sessionId: String?,
    val fromAccount: String?,
    val fromNick: String?,
    val sessionType: NERoomSessionTypeEnum?,
    val recentMessageId: String?,
    /**
     * 未读消息数
     */
    val unreadCount: Int,
    val content: String?,
    val time: Long
) {}
