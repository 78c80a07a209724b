/*
 * Describes raw audio layout: sample type, channel count, sample rate, bytes per sample, samples
 * per channel.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcAudioFormat(
  val type: NERoomRtcAudioType,
  val channels: Int,
  val sampleRate: Int,
  val bytesPerSample: Int,
  val samplesPerChannel: Int
)
