/*
 * Holds a member's user id, RTC uid and an optional leave reason.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberDeviceLeaveInfo(
    val userUuid: String,
    val rtcUid: Long,
    val reason: MemberLeaveReason?,
)
