package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频接收统计
 * @property userUuid  用户id
 * @property layers 分层信息
 */
data class NERoomRtcVideoRecvStats(
    var userUuid: String,
    var layers: List<NERoomRtcVideoLayerRecvStats>
)
