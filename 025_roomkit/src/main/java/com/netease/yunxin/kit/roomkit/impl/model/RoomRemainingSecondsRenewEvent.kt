package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 房间剩余时长续费
 *
 * @property appKey String?
 * @property sequence Int
 * @property snapshot String?
 * @property roomUuid String
 * @property cmd Int
 * @property timestamp Long?
 * @property renewData RenewData
 * @constructor
 */
internal data class RoomRemainingSecondsRenewEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    val timestamp: Long?,
    @SerializedName("data") val renewData: RenewData,
) : SequenceRoomEvent
