/*
 * Converts the server's list of the current user's connected devices, grouped by room, into public
 * per-room list items.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NEConnectedDevice
import com.netease.yunxin.kit.roomkit.api.service.NEInRoomDeviceListItem
import com.netease.yunxin.kit.roomkit.impl.model.RoomMyConnectedDeviceListResult

internal object MyInRoomDeviceListMapper : (RoomMyConnectedDeviceListResult) -> List<NEInRoomDeviceListItem> {
    /**
     * Each room keeps its UUID and multi-device flag; each device keeps its RTC uid and device id,
     * and its numeric client type becomes an NEClientType via fromValue.
     */
    override fun invoke(result: RoomMyConnectedDeviceListResult) = result.rooms.map { room ->
        NEInRoomDeviceListItem(
            room.roomUuid,
            room.multiDeviceEnabled,
            room.devices.map { device ->
                NEConnectedDevice(
                    device.rtcUid,
                    NEClientType.fromValue(device.clientType),
                    device.deviceId
                )
            }.toList()
        )
    }
}
