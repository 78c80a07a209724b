package com.netease.yunxin.kit.roomkit.api

/** 在线连接设备信息 [NEConnectedDevice] */
data class NEConnectedDevice(

    /** 成员 rtc uid */
    val rtcUid: Long,
    /** 成员设备类型 [NEClientType] */
    val clientType: NEClientType,

    /** 成员设备Id */
    val deviceId: String,

    /** 是否已接入音频 */
    val isAudioConnected: Boolean = false,
    /** 是否在发送音频数据 */
    val isAudioOn: Boolean = false,
    /** 是否正在发送视频数据 */
    val isVideoOn: Boolean = false,
    /** 是否屏幕共享, 是否正在通过此设备发送屏幕共享的音视频数据 */
    val isSharingScreen: Boolean = false,
    /** 是否分享系统音频, 是否通过此设备发送系统音频 */
    val isSharingSystemAudio: Boolean = false,
)
