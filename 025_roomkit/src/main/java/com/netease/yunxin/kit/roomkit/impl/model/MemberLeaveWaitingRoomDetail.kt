/*
 * Payload of a waiting-room leave; being a plain class, it has no generated equals or toString.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class MemberLeaveWaitingRoomDetail(
    val opNum: Long,
    val reason: String?,
    val total: Int,
    val member: WaitingRoomMemberInfo
)
