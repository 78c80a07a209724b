/*
 * Runs suspend work on a shared main-thread coroutine scope and turns failures into result objects
 * for callbacks. Subclasses can override beforeLaunchAction, which runs before every
 * callback-style action. launch starts work in the scope passed to the constructor. postLaunch and
 * post switch to a dispatcher backed by a main-looper Handler, optionally after a delay.
 * executeCatching maps thrown exceptions to an NEResult with a code and message but lets
 * cancellation through.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.os.Handler
import android.os.Looper
import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import retrofit2.HttpException

abstract class CoroutineRunner(
    private val scope: CoroutineScope = globalScope,
) {
    open fun beforeLaunchAction() {
        // do nothing
    }

    fun launch(action: suspend CoroutineScope.() -> Unit): Job {
        val job = scope.launch {
            action()
        }
        return job
    }

    /**
     * The Handler-backed dispatcher always posts to the main looper, so the action runs in a later
     * message rather than inline, unlike Main.immediate.
     */
    fun postLaunch(delay: Long = 0L, action: suspend CoroutineScope.() -> Unit) {
        scope.launch(postActionHandler) {
            if (delay > 0) {
                delay(delay)
            }
            action()
        }
    }

    /**
     * Suspends the caller until the action has finished on the main-looper dispatcher.
     */
    suspend fun post(delay: Long = 0L, action: suspend () -> Unit) {
        withContext(postActionHandler) {
            if (delay > 0) {
                delay(delay)
            }
            action()
        }
    }

    /**
     * The callback runs in the scope's context with the mapped result; if the job is cancelled,
     * executeCatching rethrows and the callback is never called.
     */
    fun <T> launch(
        callback: NECallback<T>?,
        action: suspend CoroutineScope.() -> NEResult<T?>
    ): Job {
        return scope.launch {
            val result = executeCatching {
                beforeLaunchAction()
                action()
            }
            callback?.onResult(result.code, result.msg, result.data)
        }
    }

    /**
     * Unmatched exceptions keep code -1 and their own message. For example, an
     * UnknownHostException becomes code 100003 with the localized network-error string.
     */
    suspend fun <T> executeCatching(action: suspend () -> NEResult<T?>): NEResult<T> {
        val result = runCatching {
            action()
        }.recover { exception ->
            RoomLog.e(TAG, "execute exception", exception)
            var code = -1
            var msg = exception.message
            when (exception) {
                is CancellationException -> {
                    RoomLog.e(TAG, "cancelled", exception)
                    // Rethrowing stops recover from swallowing cancellation, so the coroutine
                    // still ends as cancelled.
                    throw exception
                }

                is NEResultException -> {
                    code = exception.code
                    msg = exception.message
                }

                is HttpException,
                is SocketTimeoutException,
                is UnknownHostException -> {
                    code = 100003
                    msg = SDKContext.current.localizationContext
                        .getString(R.string.roomkit_net_error)
                }
            }
            NEResult(
                code,
                "0",
                msg,
                0,
                null,
            )
        }
        // getOrNull only sees a success here, because recover has either returned a result or
        // rethrown.
        @Suppress("UNCHECKED_CAST")
        return result.getOrNull() as NEResult<T>
    }

    companion object {
        private const val TAG = "CoroutineRunner"

        val globalScope: CoroutineScope by lazy {
            // With SupervisorJob, one failed child does not cancel its siblings or the scope, and
            // the handler logs uncaught failures.
            val job = SupervisorJob()
            val context = job + Dispatchers.Main.immediate
            CoroutineScope(
                context + CoroutineExceptionHandler { _, th ->
                    RoomLog.e("RoomKit", "coroutine exception", th)
                }
            )
        }

        private val postActionHandler: HandlerDispatcher by lazy {
            Handler(Looper.getMainLooper()).asCoroutineDispatcher()
        }
    }
}
