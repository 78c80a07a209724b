package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频接收单层流统计信息
 * @usedLanguage `en` General Term
 */
data class NERoomRtcAudioLayerRecvStats(
    /**
     * 流类型
     */
    var streamType: NERoomRtcAudioStreamType,
    /**
     * 接收码率
     */
    var kbps: Int,
    /**
     * 丢包率（发送者角度）
     */
    var lossRate //发送者角度
     : Int,
    var volume: Int,
    var totalFrozenTime: Long,
    var frozenRate: Int
)
