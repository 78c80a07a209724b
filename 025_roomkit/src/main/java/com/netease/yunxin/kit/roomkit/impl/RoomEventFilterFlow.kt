/*
 * Wraps an upstream event flow in the room filter. Each collection starts a fresh upstream
 * collection whose values pass through a new filtering collector.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventFilterFlow(
    private val upstream: Flow<RoomEvent>,
    private val impl: RoomContextImpl
) : Flow<RoomEvent> {

    override suspend fun collect(collector: FlowCollector<RoomEvent>) {
        upstream.collect(RoomEventFilterCollector(collector, impl))
    }
}
