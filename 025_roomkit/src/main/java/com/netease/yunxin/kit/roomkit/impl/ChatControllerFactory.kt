/*
 * Builds the room chat controller from the room data, the listener registry, the IM repository and
 * a NimRepository taken from RepositoryCenter. It also receives the lifecycle scope, the API
 * reporter and the room repository.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.NimRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

internal class ChatControllerFactory(private val context: RoomContextImpl) :
    () -> NERoomChatControllerImpl {

    override fun invoke(): NERoomChatControllerImpl {
        return NERoomChatControllerImpl(
            context.roomData,
            context.roomListenerRegistry,
            context.imRepository,
            RepositoryCenter.ofRepo(
                NimRepository::class.java,
                context.authorizationProvider
            ),
            context.lifeCycleScope,
            context.roomApiReporter,
            context.roomRepository
        ).also {
            // Added to destroyables so the controller is cleaned up together with the room
            // context.
            context.destroyables.add(it)
        }
    }

}
