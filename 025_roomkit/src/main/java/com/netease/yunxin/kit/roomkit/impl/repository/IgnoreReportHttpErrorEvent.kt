package com.netease.yunxin.kit.roomkit.impl.repository

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 忽略上报Http错误事件
 *
 * 如果返回内容的业务错误码在ignoreCodes中，则不会上报Http错误事件
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
internal annotation class IgnoreReportHttpErrorEvent(
  val ignoreCodes: IntArray = [
  ]
)
