/*
 * Pairs a room's ID with its multi-device login flag and its list of connected devices.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NEConnectedDevice

data class NEInRoomDeviceListItem(
  /** 房间ID */
  val roomUuid: String,
  /** 是否开启多设备登录 */
  val isMultiDeviceEnabled: Boolean,
  /** 设备列表 */
  val deviceList: List<NEConnectedDevice>
)
