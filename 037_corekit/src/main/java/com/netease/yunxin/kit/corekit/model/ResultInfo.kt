package com.netease.yunxin.kit.corekit.model

/** The outcome of a call: the value on success, the error otherwise. */
class ResultInfo<T> @JvmOverloads constructor(
    val value: T? = null,
    val success: Boolean = true,
    val msg: ErrorMsg? = null
)
