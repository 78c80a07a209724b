package com.netease.yunxin.kit.roomkit.api.model

/**
 * 文件音频的类型，支持pcm格式和未知，未知表示是aac,mp3等压缩格式
 *
 */
enum class NERoomRtcAudioType {
    /**
     * 未知，表示是aac、mp3等压缩格式
     */
    UNKNOWN,

    /**
     * 表示是pcm格式
     */
    PCM16
}
