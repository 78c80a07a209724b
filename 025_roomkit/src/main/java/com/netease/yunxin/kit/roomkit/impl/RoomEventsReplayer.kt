/*
 * Replays a batch of room events into a dispatcher. It first sets the batch timestamp, which may
 * be null, then hands each event to the room context in list order.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

internal class RoomEventsReplayer(
    private val ts: Long?,
    private val events: List<RoomEvent>,
    private val impl: RoomContextImpl
) : (EventsDispatcher) -> Unit {

    override fun invoke(handler: EventsDispatcher) {
        handler.ts = ts
        for (e in events) {
            impl.handleSingleRoomEvent(handler, e)
        }
    }
}
