package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频发送分层统计
 *
 * @property layerType 分层类型
 * @property capWidth 原始抓取宽度
 * @property capHeight 原抓抓取高度
 * @property width 视频宽度
 * @property height  视频高度
 * @property sendBitrate 发送码率
 * @property encoderOutputFrameRate 编码帧率
 * @property captureFrameRate 采集帧率
 * @property targetBitrate 目标码率
 * @property encoderBitrate 编码码率
 * @property sentFrameRate 输出帧率
 * @property renderFrameRate 本地渲染帧率
 * @property encoderName 编码器名称
 */
data class NERoomRtcVideoLayerSendStats(
    var layerType: Int,
    var capWidth: Int,
    var capHeight: Int,
    var width: Int,
    var height: Int,
    var sendBitrate: Int,
    var encoderOutputFrameRate: Int,
    var captureFrameRate: Int,
    var targetBitrate: Int,
    var encoderBitrate: Int,
    var sentFrameRate: Int,
    var renderFrameRate: Int,
    var encoderName: String
)
