package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 已连接设备所在房间列表响应
 */
internal data class RoomMyConnectedDeviceListResult(
    val rooms: List<RoomDeviceListItem>
)
