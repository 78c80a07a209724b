package com.netease.yunxin.kit.roomkit.api.model

/** 音频dump选项 */
enum class NEAudioDumpType(private val type: Int) {
  /** pcm dump. */
  PCM(0),

  /** aac/pcm dump. */
  ALL(1),

  /** wav dump. */
  WAV(2)
}
