/*
 * Requested channel count and sample rate for audio frames, with read-write access by default.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcAudioFrameRequestFormat(
  var channels: Int, // 音频声道数
  var sampleRate: Int, // 音频采样率
  var opMode: Int = NERoomRtcAudioFrameOpMode.audioFrameOpModeReadWrite
)
