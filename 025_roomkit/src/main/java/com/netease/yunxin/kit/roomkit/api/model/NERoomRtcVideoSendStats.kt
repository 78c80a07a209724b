package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频发送统计
 *
 * @property videoLayers 视频分层信息
 */
data class NERoomRtcVideoSendStats(
    var videoLayers: List<NERoomRtcVideoLayerSendStats>
)
