/*
 * Whiteboard state where time is required and other fields default to null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteboardInfo(
    val drawable: Int? = null,
    //开启状态
    val openValue: Int? = null,
    //uuid
    val userUuid: String? = null,
    //白板启用时间
    val time: Long,
)
