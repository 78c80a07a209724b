/*
 * Holds a sequenced room event whose payload reports a member's app invite state change.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills detail from the JSON key "data", not "detail".
 */
internal data class MemberAppInviteStateChangeEvent (
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: AppInviteStateChangeData
) : SequenceRoomEvent
