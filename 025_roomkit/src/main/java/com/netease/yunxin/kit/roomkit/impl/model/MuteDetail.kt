/*
 * Holds a mute state with its timestamps and operator id; every field may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class MuteDetail(
    val mute: Boolean?,
    val createTime: Long?,
    val cancelTime: Long?,
    val modifyTime: Long?,
    val operatorUserUuid: String?,
    val modified: Boolean?,
)
