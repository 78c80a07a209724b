package com.netease.yunxin.kit.xkitbase.report

/**
 * 事件基础接口
 */
interface Event {
  /** 事件ID */
  val eventId: String

  /** 优先级 */
  val priority: EventPriority

  /** 转换为Map用于序列化 */
  fun toMap(): Map<String, Any>
}
