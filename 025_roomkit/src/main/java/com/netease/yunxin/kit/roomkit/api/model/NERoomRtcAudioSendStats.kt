package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频发送流统计信息
 * @usedLanguage `en` General Term
 */
data class NERoomRtcAudioSendStats(
    var audioLayers: List<NERoomRtcAudioLayerSendStats>
)
