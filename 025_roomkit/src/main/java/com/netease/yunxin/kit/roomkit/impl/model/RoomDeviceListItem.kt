/*
 * Pairs a room's multi-device setting with the devices connected to it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomDeviceListItem(
    val roomUuid: String,
    val multiDeviceEnabled: Boolean,
    val devices: List<MyConnectedDeviceInfo>
)
