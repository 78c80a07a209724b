package com.netease.yunxin.kit.roomkit.api.service

/**
 * 加入房间的配置
 */
data class NEJoinRoomOptions(
  /** enableMyAudioDeviceOnJoinRtc
   *  是否需要在加入房间时开启自己的音频设备 默认：false
   * */
  val enableMyAudioDeviceOnJoinRtc: Boolean = false,
  /** autoSubscribeAudio
   *  是否自动订阅所有房间内音频流，默认 true
   * */
  val autoSubscribeAudio: Boolean = true,
  /** autoStartVideo
   * 是否在加入房间时打开视频模块，默认：false
   * */
  val autoStartVideo: Boolean = false
)
