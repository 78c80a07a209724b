/*
 * Session-change record for a custom message that adds the session's unreadCount and narrows the
 * interface's optional time to a non-null Long.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

internal class IMCustomSessionChange(
    override val sessionId: String,
    override val sessionType: NERoomSessionTypeEnum,
    override val time: Long,
    override val messageId: String,

    override val fromAccount: String?,
    override val fromNick: String?,

    val unreadCount: Int,    // 未读数

    override val attachment: String = "",
    ): IMCustomSessionMessage {
}
