package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 人员离会通知
 */
internal data class MemberDeviceLeaveEvent (
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberDeviceLeaveDetail
) : SequenceRoomEvent
