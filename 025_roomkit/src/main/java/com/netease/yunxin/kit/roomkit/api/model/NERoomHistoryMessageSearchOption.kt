/*
 * Holds mutable options for a chatroom history search: start time, count limit, order, chatroom
 * type and message types.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

/**
 * By default the search targets common chatrooms, and the message type list holds only text,
 * image, file and notification.
 */
data class NERoomHistoryMessageSearchOption(
        var startTime: Long, //起始时间
        var limit: Int, //消息条数限制
        var order: NEMessageSearchOrder, //查询顺序
        var chatroomType: NEChatroomType = NEChatroomType.COMMON, //查询聊天室类型
        var messageTypes: List<NERoomChatMessageType> = listOf( //查询消息类型
                NERoomChatMessageType.TEXT,
                NERoomChatMessageType.IMAGE,
                NERoomChatMessageType.FILE,
                NERoomChatMessageType.NOTIFICATION
        )
)
