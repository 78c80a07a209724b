/*
 * Models a sequenced room event whose JSON "data" field is read into the property update detail.
 * The operator's user id is not stored but read from that detail on each access.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 房间属性更新事件
 *
 * @property appKey String?
 * @property sequence Int
 * @property snapshot String?
 * @property roomUuid String
 * @property cmd Int
 * @property detail RoomPropertyUpdateDetail
 * @property operatorUuid String? 操作者id
 * @constructor
 */
internal data class RoomPropertyUpdateEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data") val detail: RoomPropertyUpdateDetail
) : SequenceRoomEvent {
    /**
     * Null when the detail has no operator.
     */
    val operatorUuid: String?
        get() = detail.operator?.userUuid
}
