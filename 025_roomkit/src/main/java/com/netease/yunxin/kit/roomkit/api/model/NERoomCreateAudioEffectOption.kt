/*
 * Options of one audio effect: file, loops, local playback and sending, start position and
 * progress interval.
 */
package com.netease.yunxin.kit.roomkit.api.model

class NERoomCreateAudioEffectOption(
  val path: String,
  val loopCount: Int = 1,
  val sendEnabled: Boolean = true,
  val sendVolume: Int = 100,
  val playbackEnabled: Boolean = true,
  val playbackVolume: Int = 100,
  val startTimestamp: Long = 0L,
  val progressInterval: Long = 1000L
)
