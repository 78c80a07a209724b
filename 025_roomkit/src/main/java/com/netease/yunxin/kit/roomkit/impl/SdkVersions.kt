/*
 * The versions of the IM, RTC and whiteboard SDKs and of the room kit, and this device's id, as
 * the kit reports them.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.BuildConfig
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager

internal fun createSdkVersions() = NESDKVersions(
  IMRepository.version,
  RTCRepository.version,
  WhiteboardManager.version,
  BuildConfig.VERSION_NAME
)

internal fun createDeviceId(): String = DeviceId.value
