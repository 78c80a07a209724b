package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 更新房间信息
 *
 * @property roomName 房间名称
 * @property ext 房间扩展
 *
 */
internal data class UpdateRoomInfoRequest(
    val roomName: String? = null,
    val ext: String? = null
)
