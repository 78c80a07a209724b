package com.netease.yunxin.kit.roomkit.api

/**
 * 消息枚举类型
 */
enum class NERoomChatMessageType(val type: Int) {

  /**
   * 文本消息
   */
  TEXT(0),

  /**
   * 图片消息
   */
  IMAGE(1),

  /**
   * 通知消息
   */
  NOTIFICATION(5),

  /**
   * 文件消息
   */
  FILE(6),


  /**
   * 自定义消息
   */
  CUSTOM(100)

}
