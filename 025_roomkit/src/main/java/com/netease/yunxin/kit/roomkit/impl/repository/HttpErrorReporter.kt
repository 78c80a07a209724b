package com.netease.yunxin.kit.roomkit.impl.repository

import kotlinx.coroutines.flow.Flow

/** Http错误报告 */
internal interface HttpErrorReporter {

  /** Http错误事件 */
  data class ErrorEvent(val code: Int, val msg: String?, val requestId: String)

  /**
   * 上报http错误事件
   *
   * @param error 错误事件
   */
  fun reportHttpErrorEvent(error: ErrorEvent)

  /**
   * 监听Http错误事件流
   *
   * @return Http错误事件流
   */
  val httpErrorEvents: Flow<ErrorEvent>
}
