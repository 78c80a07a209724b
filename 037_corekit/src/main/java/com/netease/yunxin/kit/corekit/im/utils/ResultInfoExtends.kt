package com.netease.yunxin.kit.corekit.im.utils

import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the outcome to callback on the current thread: the converted value on success, the
 * exception when there is one, the error code otherwise.
 */
suspend fun <T, R> ResultInfo<T>.toInform(callback: FetchCallback<R>?, transform: suspend (T?) -> R?) {
    callback ?: return
    when {
        success -> callback.onSuccess(transform(value))
        msg?.exception != null -> callback.onException(msg.exception)
        else -> callback.onFailed(msg?.code ?: -1)
    }
}

/** Like toInform, with the value converted here and the callback run on dispatcher (main). */
suspend fun <T, R> ResultInfo<T>.toDispatchInform(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    callback: FetchCallback<R>?,
    transform: suspend (T?) -> R?
) {
    val converted = if (success) transform(value) else null
    withContext(dispatcher) {
        ResultInfo(converted, success, msg).toInform(callback) { it }
    }
}
