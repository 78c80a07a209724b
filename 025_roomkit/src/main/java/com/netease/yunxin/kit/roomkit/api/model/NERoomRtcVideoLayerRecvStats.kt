package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频接收接受分层统计
 *
 * @property layerType 分层类型
 * @property width 视频宽度
 * @property height  视频高度
 * @property receivedBitrate 接收码率(kbps)
 * @property fps 帧率(fps)
 * @property packetLossRate 丢包率
 * @property decoderOutputFrameRate 解码帧率(fps)
 * @property rendererOutputFrameRate 渲染帧率(fps)
 * @property totalFrozenTime 累计卡顿时间(ms)
 * @property frozenRate 卡顿率
 * @property decoderName 解码器名称
 */
data class NERoomRtcVideoLayerRecvStats(
    var layerType: Int,
    var width: Int,
    var height: Int,
    var receivedBitrate: Int,
    var fps: Int,
    var packetLossRate: Int,
    var decoderOutputFrameRate: Int,
    var rendererOutputFrameRate: Int,
    var totalFrozenTime: Long,
    var frozenRate: Int,
    var decoderName: String? = null
)
