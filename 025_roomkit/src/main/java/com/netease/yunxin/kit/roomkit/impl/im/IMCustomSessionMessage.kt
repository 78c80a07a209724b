/*
 * Fields shared by custom-message session records, which identify the session, the message and its
 * sender and keep the attachment as a raw string.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

internal interface IMCustomSessionMessage {

    // 会话Id
    val sessionId: String

    // 会话类型
    val sessionType: NERoomSessionTypeEnum

    // 消息时间
    val time: Long?     // 可选

    // 消息Id
    val messageId: String

    val fromNick: String?

    // 消息发送方的账号
    val fromAccount: String?

    // 自定义消息的attachment
    val attachment: String
}
