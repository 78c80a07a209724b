package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频流类型
 *
 */
enum class NERoomRtcAudioStreamType {
    /**
     * 主流
     */
    NERtcAudioStreamTypeMain,

    /**
     * 屏幕共享辅流
     */
    NERtcAudioStreamTypeSub
}
