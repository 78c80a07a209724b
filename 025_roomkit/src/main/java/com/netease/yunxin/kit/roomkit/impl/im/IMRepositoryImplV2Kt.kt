/*
 * Lets a coroutine wait on an IM SDK InvocationFuture and get a ResultInfo back instead of a
 * callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.RequestCallback
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until one of the future's callbacks fires. A success resumes with the value, even if it
 * is null. A failure resumes with ErrorMsg(code), and an exception resumes with -1, its message or
 * an empty string, and the throwable. The wait has no timeout and cannot be cancelled, so if no
 * callback fires, the caller stays suspended.
 */
internal suspend fun <T : Any> InvocationFuture<T>.await(): ResultInfo<T> =
    suspendCoroutine { continuation ->
        this.setCallback(
            object : RequestCallback<T> {
                override fun onSuccess(param: T?) {
                    continuation.resume(ResultInfo(param))
                }

                override fun onFailed(code: Int) {
                    continuation.resume(ResultInfo(null, false, ErrorMsg(code)))
                }

                override fun onException(exception: Throwable?) {
                    continuation.resume(
                        ResultInfo(
                            null,
                            false,
                            ErrorMsg(-1, exception?.message ?: "", exception)
                        )
                    )
                }
            }
        )
    }
