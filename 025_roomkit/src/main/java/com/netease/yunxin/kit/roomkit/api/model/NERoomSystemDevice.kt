/*
 * Describes a SIP device to invite by protocol, address and optional display name.
 */
package com.netease.yunxin.kit.roomkit.api.model

class NERoomSystemDevice(
    val protocol: NERoomSipDeviceInviteProtocolType,
    val deviceAddress: String,
    val name: String?
)
