package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频流类型
 */
enum class NEVideoStreamType {
    /**
     * 高流
     */
    HIGH,

    /**
     * 中流
     */
    MEDIUM,

    /**
     * 低流
     */
    LOW
}
