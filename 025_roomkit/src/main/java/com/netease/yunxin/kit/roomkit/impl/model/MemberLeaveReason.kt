/*
 * Gives the cause of a leave, with one device id and two nullable device id lists.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberLeaveReason(
    val type: String,
    val deviceId: String,
    val deviceIds: List<String>?,
    val waitingRoomDeviceIds: List<String>?
)
