/*
 * Carries a session history query: the session and its type, a millisecond time window, a message
 * count and the order.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * The limit defaults to 20 when left out, but callers may still pass null.
 */
data class NERoomGetSessionMessagesHistoryParam(
  val sessionId: String?, //会话Id
  val sessionType: NERoomSessionTypeEnum, //会话类型
  val fromTime: Long?, //起始时间（消息记录以服务器收到的时间为准），时间单位为ms
  val toTime: Long?, //结束时间
  val limit: Int? = 20, //查询的消息条数，默认20条
  val order: NEMessageSearchOrder //查询顺序
)
