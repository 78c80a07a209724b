/*
 * Immutable data for one received custom session message; IMEventsRepositoryImpl picks out this
 * type and turns its fields into session events, with attachment defaulting to empty.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

class IMCustomSessionP2PMessage(
    override val sessionId: String,
    override val sessionType: NERoomSessionTypeEnum,
    override val time: Long,
    override val messageId: String,
    override val fromNick: String?,
    override val fromAccount: String?,
    override val attachment: String = ""
) : IMCustomSessionMessage
