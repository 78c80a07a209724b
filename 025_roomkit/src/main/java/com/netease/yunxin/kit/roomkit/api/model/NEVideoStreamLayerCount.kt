package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频流分层级别
 */
enum class NEVideoStreamLayerCount {
    /**
     * 大流
     */
    ONE,

    /**
     * 大流 + 小流
     */
    TWO,

    /**
     * 大流 + 小流 + 超小流
     */
    THREE
}
