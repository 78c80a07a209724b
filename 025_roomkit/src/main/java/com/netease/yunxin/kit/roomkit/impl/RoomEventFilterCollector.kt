/*
 * Sits between an upstream room-event flow and a downstream collector, passing on only events that
 * belong to this context's room. The app key is read from the authorization provider on every
 * emit.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventFilterCollector(
    private val collector: FlowCollector<RoomEvent>,
    private val impl: RoomContextImpl
) : FlowCollector<RoomEvent> {

    // Forwards only events of this room whose app key is unset or matches the current one
    override suspend fun emit(value: RoomEvent) {
        // An event that fails either check is skipped with no log and no error.
        if (value.roomUuid == impl.roomUuid && (value.appKey == null || value.appKey == impl.authorizationProvider.appKey)) {
            collector.emit(value)
        }
    }
}
