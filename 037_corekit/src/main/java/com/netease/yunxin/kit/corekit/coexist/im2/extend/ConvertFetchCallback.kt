package com.netease.yunxin.kit.corekit.coexist.im2.extend

/** Hands the data, converted by convert, on to callback; errors pass unchanged. */
class ConvertFetchCallback<T, R>(
    private val callback: FetchCallback<R>?,
    private val convert: (T) -> R
) : FetchCallback<T> {
    override fun onSuccess(data: T?) {
        callback?.onSuccess(data?.let(convert))
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        callback?.onError(errorCode, errorMsg)
    }
}
