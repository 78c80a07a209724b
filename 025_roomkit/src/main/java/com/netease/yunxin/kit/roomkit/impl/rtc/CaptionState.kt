package com.netease.yunxin.kit.roomkit.impl.rtc

/**
 *字幕状态信息类
 */
data class CaptionState(
  /**
   *字幕状态
   */
  val state: Int,
  /**
   *字幕状态码
   */
  val code: Int,
  /**
   *字幕状态提示信息
   */
  val message: String?,
)
