package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 描述: 房间名称变化事件
 */
internal class RoomNameChange(
    override val source: RoomData,
    override val oldValue: String,
    override val newValue: String
) : RoomInfoChangeEvent()
