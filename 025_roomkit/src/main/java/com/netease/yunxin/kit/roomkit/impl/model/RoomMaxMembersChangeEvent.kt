package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 房间人数上限变化事件
 *
 * @param appKey app key
 * @param sequence 房间事件序号
 * @param snapshot 快照
 * @param roomUuid 房间ID
 * @param cmd 事件命令
 * @param detail 人数上限变化详情
 */
internal data class RoomMaxMembersChangeEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: RoomMaxMembersChangeDetail
) : SequenceRoomEvent
