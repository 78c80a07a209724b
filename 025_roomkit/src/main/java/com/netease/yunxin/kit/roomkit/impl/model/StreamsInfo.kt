package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 视频流信息
 * value表示此音视频流的激活的状态，0表示关闭，1表示激活
 */
internal data class StreamsInfo(
    val audio: StreamState? = null,
    val video: StreamState? = null,
    val subVideo: StreamState? = null,
    val subAudio: StreamState? = null
) {
    /**
     * 音频是否打开
     */
    fun isAudioOn() = audio?.value == StreamStateValue.OPEN

    /**
     * 视频是否打开
     */
    fun isVideoOn() = video?.value == StreamStateValue.OPEN

    /**
     * 屏幕共享视频是否打开
     */
    fun isSubVideoOn() = subVideo?.value == StreamStateValue.OPEN

    /**
     * 屏幕共享音频是否打开
     */
    fun isSubAudioOn() = subAudio?.value == StreamStateValue.OPEN
}
