/*
 * Immutable record of one room session message: session id and type, a nullable message id, a text
 * payload that defaults to empty, and a Long timestamp.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

data class NERoomSessionMessage(
  /**
   * 房间会话ID
   */
  val sessionId: String,

  /**
   * 房间会话类型
   */
  val sessionType: NERoomSessionTypeEnum,

  /**
   * 消息ID
   */
  val messageId: String?,

  /**
   * 消息内容
   */
  val data: String = "",

  /**
   * 时间戳
   */
  val time: Long
)
