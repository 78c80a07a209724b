package com.netease.yunxin.kit.roomkit.impl.repository

/** 获取成员列表返回信息 */
internal class GetMemberListResponse(
    val members: List<ApiWaitingRoomMember>,
    val total: Int,
    val opNum: Long?
)
