/*
 * Wraps a callback so every result, data included, is logged under the tag, component tag and
 * method name, then forwarded to the wrapped callback when present.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class LogEventCallback<T>(
    source: NECallback<in T>?,
    private val tag: String,
    private val componentTag: String,
    private val methodName: String
) : NECallback<T> {

    private val source: NECallback<in T>?

    init {
        this.source = source
    }

    override fun onResult(code: Int, message: String?, data: T?) {
        RoomLog.result(tag, componentTag, methodName, code, message, data)
        // With a null source the result is still logged; only forwarding is skipped.
        source?.onResult(code, message, data)
    }
}
