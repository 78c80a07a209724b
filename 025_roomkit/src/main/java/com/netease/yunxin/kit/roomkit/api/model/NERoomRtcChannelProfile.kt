package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音视频模式
 *
 */
object NERoomRtcChannelProfile {

    /**
     * 语音通话场景，音频默认采集 48K ，音频 mixer 采样率 48K，音乐编码码率 64Kbps。
     */
    const val communication = 0

    /**
     * 直播场景,类似欢唱ktv等。音频默认采集 48K ，音频 mixer 采样率 48K，音乐编码码率 64Kbps。
     */
    const val liveBroadcasting = 1

    /**
     * 视频通话场景。音频默认采集 16K ，音频 mixer 采样率 16K，语音编码码率 16Kbps。
     */
    const val standardVideoCall = 3

    /**
     * 视频通话场景。默认采集 16K ，音频 mixer 采样率 48K，语音编码码率 24Kbps 以上。
     */
    const val highQualityVideoCall = 4

    /**
     * 语聊房场景。音频默认采集 48K ，音频 mixer 采样率 48K，语音编码码率 24Kbps。
     */
    const val standardChatRoom = 5

    /**
     * 高品质语聊房场景。音频默认采集 48K ，音频 mixer 采样率 48K，语音编码码率 48Kbps 以上。
     */
    const val highQualityChatroom = 6

    /**
     * 会议模式。音频默认采集 16K ，音频 mixer 采样率 16K，语音编码码率 16Kbps。
     */
    const val meeting = 7

    /**
     * 语音通话场景，音频默认采集 16K ，音频 mixer 采样率 16K，音乐编码码率 16Kbps。
     */
    const val karaoke = 8
}
