package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 自定义消息通道
 */
internal data class CustomMessageEvent(
    override val appKey: String?,
    override val roomUuid: String?,
    override val cmd: Int,
    val data:Any,
): RoomEvent
