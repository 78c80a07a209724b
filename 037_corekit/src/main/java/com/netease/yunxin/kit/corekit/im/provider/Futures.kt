/*
 * Turns SDK InvocationFutures into suspend calls that return a ResultInfo. It also provides a
 * typed service lookup and a mapping over ResultInfo values, and the providers in this package
 * build on all three.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Waits for an SDK call and gives its outcome as a ResultInfo. */
internal suspend fun <T> InvocationFuture<T>.await(): ResultInfo<T> = suspendCoroutine { cont ->
    setCallback(object : RequestCallback<T> {
        override fun onSuccess(param: T) = cont.resume(ResultInfo(param))

        // A failure keeps only the SDK's code in ErrorMsg and has no value.
        override fun onFailed(code: Int) = cont.resume(ResultInfo(null, false, ErrorMsg(code)))

        // An exception is reported as code -1, together with its message and the exception itself.
        override fun onException(exception: Throwable?) =
            cont.resume(ResultInfo(null, false, ErrorMsg(-1, exception?.message, exception)))
    })
}

/**
 * The reified type lets callers write service<MsgService>(), and NIMClient is asked again on each
 * call.
 */
internal inline fun <reified S> service(): S = NIMClient.getService(S::class.java)

/**
 * The success flag and the error pass through unchanged. transform runs only on a non-null value,
 * so a failed result keeps a null value.
 */
internal fun <T, R> ResultInfo<T>.map(transform: (T) -> R): ResultInfo<R> =
    ResultInfo(value?.let(transform), success, msg)
