package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 会议中成员状态属性信息
 */
internal data class MemberProperties(
    val states: MemberStates?,
    val mute: MemberMuteState?,
    val relayInfo: MemberRelayInfo? = null,
    val multiDevices: Map<String, MultiDeviceInfo>? = null,
    val audioDisconnected: AudioDisconnectedInfo? = null,
    val extraProperties: Map<String, NERoomPropertyValue>? = null
)
