/*
 * Enumerates the three audio sample rates a live stream can use.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamAudioSampleRate {
    // 采样率32000
    Rate32000,
    // 采样率44100
    Rate44100,
    // 采样率48000
    Rate48000
}
