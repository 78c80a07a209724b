package com.netease.yunxin.kit.corekit.coexist.im2.extend

/** Passes everything on to callback, after telling onDone of a success and onProgress of progress. */
class InterceptorProgressFetchCallback<T>(
    private val callback: ProgressFetchCallback<T>?,
    private val onDone: (T?) -> Unit,
    private val onProgress: (Int?) -> Unit
) : ProgressFetchCallback<T> {
    override fun onSuccess(data: T?) {
        onDone(data)
        callback?.onSuccess(data)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        callback?.onError(errorCode, errorMsg)
    }

    override fun onProgress(progress: Int) {
        onProgress.invoke(progress)
        callback?.onProgress(progress)
    }
}
