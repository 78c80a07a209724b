/*
 * Hands out dispatchers bound to one room's data and member callbacks, runs a caller's action
 * against one, then commits it. Replay builds a new dispatcher on every call, while sequential use
 * keeps one dispatcher for the factory's whole life, so its state, such as ts, carries from one
 * batch to the next.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class EventsDispatcherFactory(
    private val roomData: RoomData,
    private val addMembers: (List<RoomMemberImpl>) -> Unit,
    private val removeMembers: (List<RoomMemberImpl>) -> Unit
) {

    /**
     * Created on the first beginSequential call and never reset afterwards.
     */
    private var sequentialEventsDispatcher: SequentialEventsDispatcher? = null

    fun beginReplay(action: (EventsDispatcher) -> Unit) {
        ReplayEventsDispatcher(
            roomData = roomData,
            addMembersDelegate = addMembers,
            removeMembersDelegate = removeMembers
        ).apply(action).commit()
    }

    fun beginSequential(action: (EventsDispatcher) -> Unit) {
        if (sequentialEventsDispatcher == null) {
            sequentialEventsDispatcher = SequentialEventsDispatcher(
                roomData = roomData,
                addMembersDelegate = addMembers,
                removeMembersDelegate = removeMembers
            )
        }
        // commit runs only after action returns, so every change the action makes belongs to the
        // batch being committed.
        sequentialEventsDispatcher!!.apply(action).commit()
    }

}
