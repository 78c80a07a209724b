/*
 * Room event that wraps a seat change payload and adds a timestamp.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class SeatItemChangeEvent(override val appKey: String?, override val roomUuid: String?, override val cmd: Int, val data: SeatItemChangeDetail, val timestamp: Long) : RoomEvent
