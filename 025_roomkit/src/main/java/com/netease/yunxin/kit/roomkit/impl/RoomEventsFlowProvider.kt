/*
 * On each call, looks up the room-events repository again and returns its event stream wrapped in
 * a filter. The filter keeps only events for this context's room with a matching or unset app key.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository

import kotlinx.coroutines.flow.Flow

internal class RoomEventsFlowProvider(private val impl: RoomContextImpl) :
    (() -> Flow<RoomEvent>) {

    override fun invoke(): Flow<RoomEvent> {
        return RoomEventFilterFlow(
            RepositoryCenter.ofRepo(RoomEventsRepository::class.java).roomEvents,
            impl
        )
    }
}
