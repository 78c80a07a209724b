package com.netease.yunxin.kit.corekit.model

/** Receives the outcome of a call. */
fun interface ResultObserver<T> {
    fun onResult(result: ResultInfo<T>)
}
