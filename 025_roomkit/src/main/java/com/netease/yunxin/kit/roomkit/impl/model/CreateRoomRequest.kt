/*
 * Request for creating a room: only configId, roomName and properties must be given, other fields
 * default to null or default resources.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequest(
    val configId: Int,
    val roomName: String,
    val maxMembers: Int? = null,
    val password: String? = null,
    val config: CreateRoomRequestConfig = CreateRoomRequestConfig(),
    val properties: Map<String, Any>,
    val ext: String? = null
)
