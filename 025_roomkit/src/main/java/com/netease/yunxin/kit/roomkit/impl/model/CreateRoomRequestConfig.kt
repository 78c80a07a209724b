/*
 * Wraps the resources for a room-create request, defaulting to an empty RoomResources().
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequestConfig(
    val resource: RoomResources = RoomResources()
)
