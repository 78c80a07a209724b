/*
 * Wraps a callback so the given event is reported when a result arrives, then the result goes on
 * to the caller if present.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.xkitbase.report.Event

internal class EventCallback<E : Event, T>(
    val event: E,
    source: NECallback<in T>?
) : NECallback<T> {

    @Suppress("UNCHECKED_CAST")
    private val source = source as NECallback<T>?

    override fun onResult(code: Int, message: String?, data: T?) {
        // Unlike ApiEventCallback, the result is not written onto the event before it is reported.
        RoomReporter.reportEvent(event)
        source?.onResult(code, message, data)
    }
}
