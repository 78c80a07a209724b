/*
 * Common shape of a room event: room, app key and numeric command.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal interface RoomEvent {
    val roomUuid: String?
    val appKey: String?
    val cmd: Int
}

internal fun RoomEvent.getSimpleName(): String = javaClass.simpleName
