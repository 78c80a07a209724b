/*
 * Decodes a response body through the delegate converter, then reports NEResult responses to the
 * HttpErrorReporter unless their code is ignored.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

import okhttp3.ResponseBody

import retrofit2.Converter

/** 错误拦截转换器 */
internal class ErrorInterceptorConverter(
    private val httpErrorReporter: HttpErrorReporter,
    private val proxy: Converter<ResponseBody, Any>,
    private val ignoreCodes: IntArray?
) : Converter<ResponseBody, Any> {

  override fun convert(value: ResponseBody): Any? {
    val result = proxy.convert(value)
    if (result is NEResult<*>) {
      // A null ignoreCodes makes this check false, so every NEResult code is reported. With
      // ignoreCodes [404], a 404 result is not reported.
      if (ignoreCodes?.contains(result.code) != true) {
        httpErrorReporter.reportHttpErrorEvent(
            HttpErrorReporter.ErrorEvent(result.code, result.msg, result.requestId)
        )
      }
    }
    return result
  }
}
