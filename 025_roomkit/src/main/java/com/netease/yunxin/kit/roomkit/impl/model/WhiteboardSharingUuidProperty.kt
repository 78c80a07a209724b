package com.netease.yunxin.kit.roomkit.impl.model

//通知共享白板
data class WhiteboardSharingUuidProperty(
    val value: String?,
)
