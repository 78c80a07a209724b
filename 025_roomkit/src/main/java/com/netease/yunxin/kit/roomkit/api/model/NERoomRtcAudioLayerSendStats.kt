package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频发送单层流统计信息
 * @usedLanguage `en` General Term
 */
data class NERoomRtcAudioLayerSendStats(
    /**
     * 流类型
     */
    var streamType: NERoomRtcAudioStreamType,
    /**
     * 发送码率
     */
    var kbps: Int,
    /**
     * 丢包率（接收者角度）
     */
    var lossRate //接收者角度
     : Int,
    /**
     * 往返时延
     */
    var rtt: Long,
    /**
     * 采集信号音量
     */
    var volume: Int,
    /**
     * 声道数
     */
    var numChannels: Int,
    /**
     * 采样率
     */
    var sentSampleRate: Int,

    var capVolume: Int = 0
)
