/*
 * Creates the app-invite controller for a joined room. It takes the invite repository from
 * RepositoryCenter using the context's authorization, and checks whether the room config enables
 * app invites. The new controller is then added to the context's destroyables.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

/**
 * 创建[NERoomAppInviteControllerImpl]
 *
 */
internal class AppInviteControllerFactory(private val context: RoomContextImpl) :
    () -> NERoomAppInviteControllerImpl {

    override fun invoke(): NERoomAppInviteControllerImpl {
        val roomData = context.roomData
        val inviteRepository = RepositoryCenter.ofRepo(
            InviteRepository::class.java,
            context.authorizationProvider
        )

        val roomConfig = context.joinResult.room.config
        // A null config, null supportedFeatures or null appInvite each leave the feature disabled
        // when the controller is built below.
        val supportedFeatures =
            roomConfig?.supportedFeatures

        return NERoomAppInviteControllerImpl(
            roomData,
            inviteRepository,
            supportedFeatures?.appInvite ?: false, // appInvite feature supports available
            context.roomApiReporter
        ).also {
            context.destroyables.add(it)
        }
    }

}
