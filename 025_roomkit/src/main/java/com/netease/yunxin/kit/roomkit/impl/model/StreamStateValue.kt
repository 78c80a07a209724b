package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 音视频流的状态
 */
object StreamStateValue {
    /**
     * 音视频流打开
     */
    const val OPEN = 1

    /**
     * 音视频流关闭
     */
    const val CLOSE = 0
}
