/*
 * A Retrofit converter factory that wraps the next response-body converter in the chain with an
 * ErrorInterceptorConverter. It passes along the ignore codes from an IgnoreReportHttpErrorEvent
 * annotation on the service method.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/** 错误拦截器转换工厂 */
internal class ErrorInterceptorConvertFactory(private val httpErrorReporter: HttpErrorReporter) :
    Converter.Factory() {

  override fun responseBodyConverter(
      type: Type,
      annotations: Array<out Annotation>,
      retrofit: Retrofit
  ): Converter<ResponseBody, *>? {
    // Any failure, such as no later factory yielding a converter, turns into null, so Retrofit
    // moves on to other factories.
    return runCatching {
          val ignoreReportHttpErrorEvent =
              annotations.firstOrNull { it is IgnoreReportHttpErrorEvent } as?
                  IgnoreReportHttpErrorEvent
          val nextResponseBodyConverter =
              retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
          ErrorInterceptorConverter(
              httpErrorReporter,
              nextResponseBodyConverter,
              ignoreReportHttpErrorEvent?.ignoreCodes
          )
        }
        .getOrNull()
  }
}
