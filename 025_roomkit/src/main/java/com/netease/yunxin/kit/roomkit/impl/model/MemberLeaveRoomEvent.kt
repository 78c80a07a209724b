/*
 * Sequenced room event for a member leaving the room; Gson fills detail from the JSON "data"
 * field.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * As a SequenceRoomEvent, it also carries a sequence number and an optional snapshot.
 */
internal data class MemberLeaveRoomEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberLeaveDetail
) : SequenceRoomEvent
