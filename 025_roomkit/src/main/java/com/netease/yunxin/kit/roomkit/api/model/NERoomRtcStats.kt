/*
 * Holds one snapshot of RTC session statistics with no behaviour of its own. It covers traffic,
 * CPU and memory use, session duration, bitrates, round-trip times, packet loss and jitter, split
 * by uplink and downlink and by audio and video.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * All thirty properties are constructor parameters without defaults, so every value must be
 * supplied. Because they are var fields of a data class, changing one after construction also
 * changes equals and hashCode results.
 */
data class NERoomRtcStats(
    //发送字节
    var txBytes: Long,
    //接收字节
    var rxBytes: Long,
    //当前app的CPU使用率
    var cpuAppUsage: Int,
    //总CPU使用率
    var cpuTotalUsage: Int,
    //app 内存使用占比
    var memoryAppUsageRatio: Int,
    //总内存使用占比
    var memoryTotalUsageRatio: Int,
    //app 内存KByte
    var memoryAppUsageInKBytes: Long,
    //本次会话总时长
    var totalDuration: Long,
    //上行音频字节数量
    var txAudioBytes: Long,
    //上行视频字节数量
    var txVideoBytes: Long,
    //下行音频字节数量
    var rxAudioBytes: Long,
    //下行视频字节数量
    var rxVideoBytes: Long,
    //下行音频比特率（Kbps）
    var rxAudioKBitRate: Int,
    //下行视频比特率（Kbps）
    var rxVideoKBitRate: Int,
    //上行音频比特率（Kbps）
    var txAudioKBitRate: Int,
    //上行视频比特率（Kbps）
    var txVideoKBitRate: Int,
    //上行往返时延
    var upRtt: Long,
    //下行往返时延
    var downRtt: Long,
    //上行音频丢包率
    var txAudioPacketLossRate: Int,
    //上行视频丢包率
    var txVideoPacketLossRate: Int,
    //上行音频总丢包数
    var txAudioPacketLossSum: Int,
    //上行视频总丢包数
    var txVideoPacketLossSum: Int,
    //上行音频抖动
    var txAudioJitter: Int,
    //上行视频抖动
    var txVideoJitter: Int,
    //下行音频丢包率
    var rxAudioPacketLossRate: Int,
    //下行视频丢包率
    var rxVideoPacketLossRate: Int,
    //下行音频总丢包数
    var rxAudioPacketLossSum: Long,
    //下行视频总丢包数
    var rxVideoPacketLossSum: Int,
    //下行音频抖动
    var rxAudioJitter: Int,
    //下行视频抖动
    var rxVideoJitter: Int
)
