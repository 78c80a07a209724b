/*
 * Common shape of session events, implemented by data classes such as the custom message event.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * 会话事件定义.
 *
 * @param sessionId 会话id
 * @param sessionType 消息事件类型
 * @param messageId 消息id
 * @param data 拓展字段
 * @param time 事件时间
 */
internal interface SessionEvent {
  /**
   * Nullable here, though the custom message event overrides it as non-null.
   */
  val sessionId: String?
  val sessionType: NERoomSessionTypeEnum
  val messageId: String
  val data: String?
  val time: Long
}
