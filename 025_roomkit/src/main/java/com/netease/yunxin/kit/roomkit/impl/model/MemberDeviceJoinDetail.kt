package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 人员入会通知数据
 * @param roomUuid 房间号
 * @param members 入会用户设备信息列表
 */
internal data class MemberDeviceJoinDetail(
    val roomUuid: String,
    val members: List<MemberDeviceInfo>,
)
