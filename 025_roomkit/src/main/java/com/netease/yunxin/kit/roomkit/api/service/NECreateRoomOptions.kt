package com.netease.yunxin.kit.roomkit.api.service

/**
 * 创建房间选项
 */
data class NECreateRoomOptions(
  /**
   * 是否开启录制能力
   */
  val enableRecord: Boolean = false,

  /**
   * 是否开启直播能力
   */
  val enableLive: Boolean = false,

  /**
   * 是否开启音视频能力
   */
  val enableRtc: Boolean = true,

  /**
   * 是否开启聊天室能力
   */
  val enableChatroom: Boolean = false,

  /**
   * 是否开启白板能力
   */
  val enableWhiteboard: Boolean = false,

  /**
   * 是否开启等候室能力
   */
  val enableWaitingRoom: Boolean = false,
)
