package com.netease.yunxin.kit.chatkit.utils

import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

/** A callback that hands failures on to callback; the subclass handles success. */
abstract class DefaultCallback<T>(private val callback: FetchCallback<*>?) : FetchCallback<T> {
    override fun onFailed(code: Int) {
        callback?.onFailed(code)
    }

    override fun onException(exception: Throwable?) {
        callback?.onException(exception)
    }
}
