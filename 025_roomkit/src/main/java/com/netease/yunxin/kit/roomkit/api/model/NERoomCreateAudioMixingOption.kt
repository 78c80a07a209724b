package com.netease.yunxin.kit.roomkit.api.model

/**
 * Local track mixing option
 * @param path Audio file path
 * @param loopCount Cycle play count
 * @param sendEnabled Whether to send to the remote end
 * @param sendVolume Local audio file volume (sent to remote end)
 * @param playbackEnabled Whether to send to playback device
 * @param playbackVolume The volume of the local audio file (sent to the player)
 * @param startTimeStamp The time stamp at which the local audio file starts to be sent to the remote
 * @param sendWithAudioType The audio stream type to send the mixed audio with
 */
data class NERoomCreateAudioMixingOption(
  val path: String,
  val loopCount: Int,
  val sendEnabled: Boolean,
  val sendVolume: Int,
  val playbackEnabled: Boolean,
  val playbackVolume: Int,
  val startTimeStamp: Long,
  val sendWithAudioType: NERoomRtcAudioStreamType,
)
