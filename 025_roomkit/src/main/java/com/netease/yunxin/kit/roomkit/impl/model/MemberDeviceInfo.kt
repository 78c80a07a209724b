package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 用户设备信息
 * @param userUuid 用户id
 * @param deviceId 用户设备id
 * @param rtcUid 对应的rtcuid
 * @param clientType 客户端类型
 * @param state 设备状态
 */
internal data class MemberDeviceInfo(
    val userUuid: String,
    val deviceId: String,
    val rtcUid: Long,
    val clientType: String,
    val state: Int,
)
