/*
 * Extensions on NEResult that run a callback only for a matching outcome and return the receiver
 * for chaining, or rebuild the result with a new payload while keeping code, requestId, msg, ts
 * and cost.
 */
package com.netease.yunxin.kit.roomkit.impl.model

inline fun <T> NEResult<T>.onSuccess(action: () -> Unit): NEResult<T> {
    if (this.isSuccess) {
        action()
    }
    return this
}

inline fun <T> NEResult<T?>.onSuccessWithData(action: (data: T) -> Unit): NEResult<T?> {
    if (this.isSuccess) {
        // A success with null data throws here, because of the non-null assertion.
        action(this.data!!)
    }
    return this
}

inline fun <T> NEResult<T>.onFailure(action: (code: Int, msg: String?) -> Unit): NEResult<T> {
    if (!this.isSuccess) {
        action(this.code, this.msg)
    }
    return this
}

fun <T> NEResult<T>.castUnit(): NEResult<Unit> {
    return NEResult(code, requestId, msg, ts, Unit, cost)
}

fun <R, T> NEResult<T>.map(transform: (T?) -> R?): NEResult<R?> {
    return NEResult(
        code,
        requestId,
        msg,
        ts,
        if (isSuccess) transform.invoke(data) else null,
        cost
    )
}
