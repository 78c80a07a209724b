package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * 会话自定义消息事件.
 *
 * @param sessionId 会话id
 * @param sessionType 消息事件类型
 * @param messageId 消息id
 * @param data 拓展字段
 * @param time 事件时间
 */
internal data class SessionCustomMessageEvent(
  override val sessionId: String,
  override val sessionType: NERoomSessionTypeEnum,
  override val messageId: String,
  override val data: String?,
  override val time: Long
) : SessionEvent
