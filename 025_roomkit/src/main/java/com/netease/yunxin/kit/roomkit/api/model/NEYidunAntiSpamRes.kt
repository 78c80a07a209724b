package com.netease.yunxin.kit.roomkit.api.model

/**
 * 易盾反作弊结果实体
 */
data class NEYidunAntiSpamRes(
  /**
   * 错误码
   */
  val code: Int,

  /**
   * 业务类型
   */
  val type: String,

  /**
   * 业务模型版本
   */
  val version: String,

  /**
   * 易盾反垃圾系统中的数据ID，在请求时作为taskId参数。
   */
  val taskId: String,

  /**
   * 返回的处理建议 0-通过 1-不通过 2-疑似
   */
  val suggestion: Int,

  /**
   * 返回的处理结果。1)  内容判断为正常, 其他值请参考see "item.suggestion"
   */
  val status: Int,

  /**
   * 扩展字段，用于用户附加数据的回传
   */
  val ext: String? = null,
)
