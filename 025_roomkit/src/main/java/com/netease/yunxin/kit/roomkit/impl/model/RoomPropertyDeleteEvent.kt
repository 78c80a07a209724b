/*
 * A sequenced room event announcing a property deletion, with its payload read from the JSON
 * "data" field.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyDeleteEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data") val detail: RoomPropertyDeleteDetail,
) : SequenceRoomEvent {
    /**
     * Null when the payload names no operator.
     */
    val operatorUuid: String?
        get() = detail.operator?.userUuid
}
