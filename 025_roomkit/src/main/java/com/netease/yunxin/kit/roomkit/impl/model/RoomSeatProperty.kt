/*
 * Holds seat count plus optional apply, invite and init settings.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomSeatProperty(
    // 座位数量
    val seatCount: Int,
    // 申请模式
    val applyMode: Int?,
    // 邀请模式
    val inviteMode: Int?,
    // 是否是初始化
    val init: Boolean?
)
