/*
 * Describes one device by its state, client type and device id.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MultiDeviceInfo(
    val state: Int,
    val clientType: String,
    val deviceId: String
)
