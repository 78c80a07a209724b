/*
 * Lets callers set the server URL, obtain Retrofit service proxies and register header collectors.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal interface RetrofitServiceRepository :
    HttpErrorReporter,
    BaseRepository {

    fun updateServerUrl(url: String)

    fun <T> getRetrofitService(service: Class<T>): T
    fun addHttpHeaderCollector(collector: HttpHeaderCollector)
}
