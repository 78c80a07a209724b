package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 已连接设备所在房间列表响应
 */
data class RoomMyConnectedDeviceListResult(
    val rooms: List<RoomDeviceListItem>
)
