package com.netease.yunxin.kit.roomkit.api.service

/**
 * NE定制消息
 */
interface INECustomMessage {
  /**
   * 发送者ID
   */
  val senderUuid: String?

  /**
   * 数据字符串
   */
  val data: String
}
