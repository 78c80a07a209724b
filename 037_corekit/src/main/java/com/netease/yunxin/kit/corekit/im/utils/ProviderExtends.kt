package com.netease.yunxin.kit.corekit.im.utils

import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.netease.yunxin.kit.corekit.model.ResultObserver

/**
 * Adapts a ResultObserver into a FetchCallback, so callback-style results arrive as ResultInfo.
 */
object ProviderExtends {
    /** A FetchCallback that reports to observer, the value converted by transform. */
    @JvmStatic
    fun <T, R> toFetchCallback(observer: ResultObserver<R>, transform: (T?) -> R?): FetchCallback<T> =
        object : FetchCallback<T> {
            override fun onSuccess(param: T?) = observer.onResult(ResultInfo(transform(param)))

            // Only the code is known here, so the ErrorMsg has no message.
            override fun onFailed(code: Int) = observer.onResult(ResultInfo(null, false, ErrorMsg(code)))

            // Exceptions are reported with code -1 and the exception's message, which is null when
            // the exception is null.
            override fun onException(exception: Throwable?) =
                observer.onResult(ResultInfo(null, false, ErrorMsg(-1, exception?.message, exception)))
        }
}
