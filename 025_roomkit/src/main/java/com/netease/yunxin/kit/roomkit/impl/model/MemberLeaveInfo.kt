/*
 * Holds a departing member's identity, RTC uid and optional leave reason for the room layer.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberLeaveInfo(
    val userUuid: String,
    val rtcUid: Long,
    val userName: String,
    val role: String,
    val reason: MemberLeaveReason?
) {
    /**
     * The printed form leaves out rtcUid.
     */
    override fun toString(): String {
        return "MemberLeave($userName, $userUuid, $role, $reason)"
    }
}
