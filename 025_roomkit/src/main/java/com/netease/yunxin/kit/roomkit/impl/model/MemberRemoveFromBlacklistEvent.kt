/*
 * Wraps a blacklist removal payload in a sequenced room event that carries the app key, sequence,
 * snapshot, room UUID and command.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberRemoveFromBlacklistEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberRemoveFromBlacklistDetail
) : SequenceRoomEvent
