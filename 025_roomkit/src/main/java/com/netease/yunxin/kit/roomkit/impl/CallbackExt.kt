/*
 * Helpers for reporting results through a callback that may be null, with short calls for bare
 * codes, success and failure.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

internal object CallbackExt {
    /**
     * One shared no-op callback returned by orEmpty, so callers can call onResult without null
     * checks.
     */
    private val EmptyCallback = NECallback<Any?> { _, _, _ -> }

    internal fun <T> NECallback<in T>?.orEmpty(): NECallback<T> {
        @Suppress("UNCHECKED_CAST")
        return (this ?: EmptyCallback) as NECallback<T>
    }

    internal fun <T> NECallback<in T>.onResult(code: Int, message: String?) =
        onResult(code, message, null)

    internal fun <T> NECallback<in T>.onResult(code: Int) =
        onResult(code, null, null)

    /**
     * Success is code 0 with message "Success"; failure below uses -1 and "Failure", both with no
     * data on failure.
     */
    internal fun <T> NECallback<in T>.successWith(data: T) =
        onResult(0, "Success", data)

    internal fun <T> NECallback<in T>.failure() =
        onResult(-1, "Failure", null)

    // The same helpers in call form, CallbackExt.onResult(callback, code, message), as most
    // callers write them.
    @JvmName("onResultOf")
    internal fun <T> onResult(callback: NECallback<in T>, code: Int, message: String?) =
        callback.onResult(code, message, null)

    @JvmName("onResultOf")
    internal fun <T> onResult(callback: NECallback<in T>, code: Int) =
        callback.onResult(code, null, null)

    @JvmName("successWithOf")
    internal fun <T> successWith(callback: NECallback<in T>, data: T) =
        callback.onResult(0, "Success", data)

}
