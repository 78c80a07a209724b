/*
 * Creates an events dispatcher factory over the room data, with one handler that adds joined
 * members to the room context and one that removes departed members.
 */
package com.netease.yunxin.kit.roomkit.impl

/**
 * eventsDispatcher对象
 */
internal class EventsDispatcherFactoryProvider(private val context: RoomContextImpl) :
    () -> EventsDispatcherFactory {

    override fun invoke(): EventsDispatcherFactory {
        return EventsDispatcherFactory(
            context.roomData,
            AddMembersHandler(context),
            RemoveMembersHandler(context)
        )
    }

}
