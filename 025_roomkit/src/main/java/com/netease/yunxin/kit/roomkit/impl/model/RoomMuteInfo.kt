package com.netease.yunxin.kit.roomkit.impl.model

/**
 *  描述: 服务器返回的禁言信息
 */
data class RoomMuteInfo(
    /**
     * 是否被禁言
     */
    val mute: Boolean? = null,

    /**
     * 操作者id
     */
    val operatorUserUuid: String? = null,

    /**
     * 操作时间
     */
    var modifyTime: Long? = null,

    /**
     * 通知拓展字段
     */
    var notifyExt: String? = null
)
