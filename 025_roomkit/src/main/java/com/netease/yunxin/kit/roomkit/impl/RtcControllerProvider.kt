/*
 * Builds the room's RTC controller from the context's user, options, server config, template and
 * join results, room data, listener registry, room repository and reporter. It also wires in a
 * connection handler and an error handler bound to the same context, so RTC state and fatal errors
 * flow back into it.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl

internal class RtcControllerProvider(private val roomContext: RoomContextImpl) : () -> RtcControllerImpl {
    override fun invoke(): RtcControllerImpl {
        val controller = RtcControllerImpl(
            roomContext.agentUser,
            roomContext.options,
            roomContext.serverConfig?.rtcServerConfig,
            roomContext.templateResult,
            roomContext.joinResult,
            roomContext.roomData,
            roomContext.roomListenerRegistry, RtcConnectedHandler(roomContext),
            roomContext.roomRepository,
            RepositoryCenter.ofRepo(RtcRepository::class.java, roomContext.authorizationProvider),
            RtcErrorHandler(roomContext),
            roomContext.roomApiReporter
        )
        // Registering the controller in destroyables lets the context destroy it together with the
        // room.
        roomContext.destroyables.add(controller)
        return controller
    }
}
