package com.netease.yunxin.kit.corekit.im.provider

/** Receives the result of a kit call. */
interface FetchCallback<T> {
    fun onSuccess(param: T?)

    fun onFailed(code: Int)

    fun onException(exception: Throwable?)
}
