/*
 * Wraps a response with a status code, where zero means success, plus an optional payload and
 * message and a cost string read as milliseconds.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.toLongOrDefault

data class NEResult<out T> constructor(
    val code: Int,
    val requestId: String = "0",
    val msg: String? = null,
    val ts: Long = 0L,
    val data: T? = null,
    val cost: String? = null
) {

    val isSuccess: Boolean
        get() = code == 0

    /**
     * Drops a trailing "ms" before parsing, so "35ms" is parsed as "35"; a null cost or a failed
     * parse falls back to 0.
     */
    val costMillis: Long
        get() = cost?.removeSuffix("ms").toLongOrDefault(0L)

    fun toShortString(): String {
        return if (isSuccess) "Success($msg)" else "Failure($code, $msg)"
    }
}
