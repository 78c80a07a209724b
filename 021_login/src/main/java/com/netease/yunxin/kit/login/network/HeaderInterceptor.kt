/*
 * Adds auth, scope and language headers to each outgoing OkHttp request, reading NetworkService
 * values anew on every call so later changes apply to the next request.
 */
package com.netease.yunxin.kit.login.network

import android.text.TextUtils
import com.netease.yunxin.kit.login.utils.HelperUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求Header拦截器
 */
internal class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        val appKey = NetworkService.appKey
        // Optional headers are added only when non-empty; a null or empty value leaves the header
        // out entirely.
        if (!TextUtils.isEmpty(appKey)) {
            requestBuilder.addHeader("appKey", appKey)
        }
        val token = NetworkService.getToken()
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("accessToken", token!!)
        }
        val parentScope = NetworkService.parentScope
        if (!TextUtils.isEmpty(parentScope)) {
            requestBuilder.addHeader("parentScope", parentScope!!)
        }
        val scope = NetworkService.scope
        if (!TextUtils.isEmpty(scope)) {
            requestBuilder.addHeader("scope", scope!!)
        }
        // Any language other than zh falls back to en, so this header only ever carries these two
        // values.
        val lang = if (HelperUtils.lang == "zh") "zh" else "en"
        requestBuilder.addHeader("lang", lang)
        requestBuilder.addHeader("Content-Type", " application/json")
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
