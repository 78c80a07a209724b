package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 等待室属性
 */
internal data class WaitingRoomProperty(
    var enable: Boolean,
    var chatroomId: String? = null,
    var backgroundImage: String? = null,
    var logo: String? = null,
)
