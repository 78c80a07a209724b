/*
 * Builds the room's seat controller from the room uuid, room data, lifecycle scope, seat
 * repository, room event flow and reporter. The seat repository is fetched with the context's
 * authorization provider.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepository
import com.netease.yunxin.kit.roomkit.impl.seat.SeatControllerImpl

internal class SeatControllerProvider(private val roomContext: RoomContextImpl) : () -> SeatControllerImpl {

    override fun invoke(): SeatControllerImpl {
        val controller = SeatControllerImpl(
            roomContext.roomUuid,
            roomContext.roomData,
            roomContext.lifeCycleScope,
            RepositoryCenter.ofRepo(SeatRepository::class.java, roomContext.authorizationProvider),
            roomContext.roomEventsFlow,
            roomContext.roomApiReporter
        )
        // Registering the controller in destroyables lets the context destroy it together with the
        // room.
        roomContext.destroyables.add(controller)
        return controller
    }
}
