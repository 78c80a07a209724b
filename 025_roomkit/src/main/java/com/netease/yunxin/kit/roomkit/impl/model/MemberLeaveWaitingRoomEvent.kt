/*
 * Waiting-room leave event with no sequence number; roomUuid may be null and detail comes from
 * JSON "data".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

class MemberLeaveWaitingRoomEvent(
    override val appKey: String?,
    override val roomUuid: String?,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberLeaveWaitingRoomDetail
) : RoomEvent
