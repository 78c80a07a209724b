/*
 * Exposes the device ID from XKitDeviceId, read once on first access.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.corekit.XKitDeviceId

/** 设备 ID */
object DeviceId {
  val value by lazy { XKitDeviceId.value }
}
