package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 人员离会通知数据
 * @param roomUuid 房间号
 * @param members 离会用户设备信息列表
 */
internal data class MemberDeviceLeaveDetail(
    val roomUuid: String,
    val members: List<MemberDeviceLeaveInfo>,
)
