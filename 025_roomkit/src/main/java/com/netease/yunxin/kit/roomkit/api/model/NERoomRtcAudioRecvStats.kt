package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频接收流统计信息
 * @usedLanguage `en` General Term
 */
data class NERoomRtcAudioRecvStats(
    /**
     * 用户uuid
     */
    var userUuid: String,
    /**
     * 音频层
     */
    var layers: List<NERoomRtcAudioLayerRecvStats>
)
