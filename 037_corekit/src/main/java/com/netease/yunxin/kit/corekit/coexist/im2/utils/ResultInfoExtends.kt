package com.netease.yunxin.kit.corekit.coexist.im2.utils

import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hands the outcome to callback on the main thread: the converted value, or the error. */
suspend fun <T, R> ResultInfo<T>.toDispatchInformV2(callback: FetchCallback<R>?, transform: (T) -> R) {
    withContext(Dispatchers.Main) {
        if (success) {
            callback?.onSuccess(value?.let(transform))
        } else {
            callback?.onError(msg?.code ?: -1, msg?.message ?: "")
        }
    }
}
