/*
 * Room event that wraps one user's seat manager change payload.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class SeatManagerChangeEvent(
    override val appKey: String?,
    override val roomUuid: String?,
    override val cmd: Int,
    val data: SeatManagerChangeDetail
) : RoomEvent {
    /**
     * True only when valid is exactly 1; any other value, including 0, gives false.
     */
    val isAdd: Boolean
        get() = data.valid == 1
}
