/*
 * The audio settings of a live stream and whether a single video is passed through untranscoded.
 */
package com.netease.yunxin.kit.roomkit.api

class NERoomLiveConfig {
    // 单路视频透传
    var singleVideoPassThrough = false

    // 音频码率 kbps
    var audioBitrate = 64

    // 声道数
    var channels = 2

    // 音频采样率
    var sampleRate = NERoomLiveStreamAudioSampleRate.Rate44100

    // 音频编码规格
    var audioCodecProfile = NERoomLiveStreamAudioCodecProfile.ProfileLCAAC
}
