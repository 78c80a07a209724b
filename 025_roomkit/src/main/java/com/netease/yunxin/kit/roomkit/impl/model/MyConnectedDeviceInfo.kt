/*
 * Identifies one connected device by its RTC uid, client type and device id, all required.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MyConnectedDeviceInfo(
    val rtcUid: Long,
    val clientType: String,
    val deviceId: String,
)
