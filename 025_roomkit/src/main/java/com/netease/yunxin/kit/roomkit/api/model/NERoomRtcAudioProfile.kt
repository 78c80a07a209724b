package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频Profile
 *
 */
object NERoomRtcAudioProfile {

    /**
     * 会议模式 默认值, 16K 采样率，音频编码码率20Kbps。内部参数的默认值会根据 NERoomRtcChannelProfile 设置的场景而定，有可能是 STANDARD 模式或 STANDARD_EXTEND 模式。
     */
    const val DEFAULT = 0

    /**
     * 会议模式 16K 采样率，音频编码码率20Kbps。
     */
    const val STANDARD = 1

    /**
     * 会议模式 32K 采样率，音频编码码率32Kbps。
     */
    const val STANDARD_EXTEND = 2

    /**
     * 音乐模式 32K 采样率，语音编码码率 32Kbps。
     */
    const val MIDDLE_QUALITY = 3

    /**
     * 音乐模式 44.1K 采样率，语音编码码率 128Kbps。
     */
    const val MIDDLE_QUALITY_STEREO = 4

    /**
     * 音乐模式 48K 采样率，语音编码码率 192Kbps。
     */
    const val HIGH_QUALITY = 5

    /**
     * 高解析度模式音乐模式 48K 采样率，语音编码码率 192Kbps。
     */
    const val HIGH_QUALITY_STEREO = 6
}
