package com.netease.yunxin.kit.corekit.model

/** Why a call failed: a code, and the message and exception when there are ones. */
class ErrorMsg @JvmOverloads constructor(
    val code: Int,
    val message: String? = null,
    val exception: Throwable? = null
)
