@file:JvmName("RoomMemberImplKt")

package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEConnectedDevice

/**
 * 属性扩展：属性类型转换，从原始的 K-V 到属性持有类
 */
internal fun Map.Entry<String, NERoomPropertyValue>.toPropertyHolder(): NERoomPropertyHolder =
    NERoomPropertyHolder(key, value.value, value.time)

/**
 * 从Rtc内部信息转到外部信息
 */
internal fun InternalDeviceInfo.toNEConnectedDevice(): NEConnectedDevice =
    NEConnectedDevice(rtcUid, clientType, deviceId, isAudioConnected, isAudioOn, isVideoOn, isSharingScreen, isSharingSystemAudio)
