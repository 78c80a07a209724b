/*
 * Creates a waiting-room controller wired to the room data, lifecycle scope, room event flow, a
 * waiting-room repository and the API reporter. Each instance is registered with destroyables.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.WaitingRoomRepository
import com.netease.yunxin.kit.roomkit.impl.waitingroom.WaitingRoomControllerImpl

internal class WaitingRoomControllerProvider(private val roomContext: RoomContextImpl) :
    () -> WaitingRoomControllerImpl {
  override fun invoke(): WaitingRoomControllerImpl {
    // The waiting-room flag is false when the config or features are absent. WaitingRoomEndHandler
    // lets the controller shut down the room context.
    return WaitingRoomControllerImpl(
            roomContext.roomData,
            roomContext.joinResult.room.config?.supportedFeatures?.waitingRoom ?: false,
            roomContext.lifeCycleScope,
            RepositoryCenter.ofRepo(
                WaitingRoomRepository::class.java, roomContext.authorizationProvider),
            roomContext.roomEventsFlow,
            roomContext.roomApiReporter,
            WaitingRoomEndHandler(roomContext))
        .also { roomContext.destroyables.add(it) }
  }
}
