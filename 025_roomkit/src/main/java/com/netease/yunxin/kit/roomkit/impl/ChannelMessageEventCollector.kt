/*
 * Collects room events for the message channel service: each emitted RoomEvent goes to
 * handleMessageEvents, one at a time in emission order, because the flow waits for emit to return
 * before sending the next value.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelMessageEventCollector(
    private val scope: CoroutineScope,
    private val impl: MessageChannelServiceImpl
) : FlowCollector<RoomEvent> {
    override suspend fun emit(value: RoomEvent) {
        // A failing event is logged and does not stop the collection.
        try {
            impl.handleMessageEvents(value)
        } catch (e: Throwable) {
            // The failing event is put into the log text so the input that caused the error can be
            // seen.
            RoomLog.e("MessageChannelService", "handle message event failed: $value", e)
        }
    }
}
