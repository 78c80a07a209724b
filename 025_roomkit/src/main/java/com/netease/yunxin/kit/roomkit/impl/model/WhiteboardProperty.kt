package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 白板属性
 */
data class WhiteboardProperty(
    val channelName: String,
)
