/*
 * Adapts a FetchCallback<T> to an NECallback<U> and discards the fetched data. An error passes its
 * code and message straight through. A success reports code 0 with whatever the optional mapper
 * returns, or null when no mapper is given.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

internal class VoidFetchCallback<T, U>(
    private val callback: NECallback<U>?,
    private val mapper: (() -> U)? = null
) : FetchCallback<T> {
    override fun onError(errorCode: Int, errorMsg: String?) {
        with(CallbackExt) { callback?.onResult(errorCode, errorMsg) }
    }

    override fun onSuccess(data: T?) {
        callback?.onResult(0, "Success", mapper?.invoke())
    }
}
