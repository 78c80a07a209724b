/*
 * Wraps a caller's callback so each result is first written onto an API event and reported, then
 * passed on unchanged to the caller if one was given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.BaseRoomReporter
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

internal class ApiEventCallback<T>(
    private val roomReporter: BaseRoomReporter,
    val event: ApiEvent,
    source: NECallback<in T>?
) : NECallback<T> {

    @Suppress("UNCHECKED_CAST")
    private val source = source as NECallback<T>?

    override fun onResult(code: Int, message: String?, data: T?) {
        // The result is set before reporting, so the reported event carries this code and message.
        event.setResult(code, message)
        roomReporter.reportEvent(event)
        source?.onResult(code, message, data)
    }
}
