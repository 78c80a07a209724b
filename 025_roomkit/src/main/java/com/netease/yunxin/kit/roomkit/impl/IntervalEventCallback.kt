/*
 * Wraps a callback so each result is first recorded on an interval event and reported, then
 * forwarded to the wrapped callback if there is one.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent

class IntervalEventCallback<T>(val event: IntervalEvent, source: NECallback<in T>?) : NECallback<T> {

    private val source: NECallback<in T>?

    init {
        this.source = source
    }

    override fun onResult(code: Int, message: String?, data: T?) {
        // The result is set before reporting so the reported event carries this code and message.
        event.setResult(code, message)
        RoomReporter.reportEvent(event)
        source?.onResult(code, message, data)
    }
}
