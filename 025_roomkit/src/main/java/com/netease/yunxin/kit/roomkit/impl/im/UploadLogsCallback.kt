/*
 * Relays the result of a log upload to an optional NECallback<String> without logging anything. A
 * success passes the data with code 0, a failure passes only the SDK code, and an exception
 * becomes -1 with its message.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.RequestCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

internal class UploadLogsCallback(private val callback: NECallback<String>?) :
    RequestCallback<String> {
    override fun onSuccess(data: String?) {
        callback?.onResult(0, "Success", data)
    }

    override fun onFailed(code: Int) {
        with(CallbackExt) { callback?.onResult(code, null) }
    }

    override fun onException(exception: Throwable?) {
        with(CallbackExt) { callback?.onResult(-1, exception?.message) }
    }
}
