/*
 * Wraps a member rename as a SequenceRoomEvent, pairing the shared event fields with the rename
 * detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills detail from the JSON key data.
 */
internal data class MemberNameChangeEvent(
    override val appKey: String?, //应用
    override val sequence: Int, //序列号
    override val snapshot: String?, //快照
    override val roomUuid: String, //房间Uuid
    override val cmd: Int, //协议号
    @SerializedName(value = "data")
    val detail: MemberNameChangeDetail
) : SequenceRoomEvent
