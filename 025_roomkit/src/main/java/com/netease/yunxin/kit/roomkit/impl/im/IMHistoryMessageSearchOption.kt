/*
 * Holds the parameters of a history message query: start time, limit, direction and message types,
 * plus tags that default to empty.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

class IMHistoryMessageSearchOption(
    val startTime: Long,
    val limit: Int,
    val direction: QueryDirectionEnum,
    val typeEnums: Array<MsgTypeEnum>,
    val tags: List<String> = emptyList(),
)
