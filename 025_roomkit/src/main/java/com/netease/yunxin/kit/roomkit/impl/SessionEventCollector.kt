/*
 * Passes each session event from a flow to the message channel service for handling, and logs any
 * failure so one bad event does not stop collection.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.SessionEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SessionEventCollector(
    private val scope: CoroutineScope,
    private val impl: MessageChannelServiceImpl
) : FlowCollector<SessionEvent> {
    override suspend fun emit(value: SessionEvent) {
        runCatching {
            impl.handleSessionMessageEvents(value)
        }.onFailure { t ->
            RoomLog.e("MessageChannelService", "handle message event failed: $value", t)
        }
    }
}
