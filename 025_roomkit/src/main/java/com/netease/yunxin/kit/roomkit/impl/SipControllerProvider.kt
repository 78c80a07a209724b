/*
 * Builds a SIP controller on demand from the room context's data, an invite repository, the API
 * reporter and a feature flag, and registers each instance for destruction.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

internal class SipControllerProvider(private val roomContext: RoomContextImpl) :
    () -> NERoomSIPControllerImpl {
  override fun invoke(): NERoomSIPControllerImpl {
    // If the join result has no config or no supported features, SIP invite is treated as
    // unsupported. Each call creates a new controller and adds it to destroyables.
    return NERoomSIPControllerImpl(
            roomContext.roomData,
            RepositoryCenter.ofRepo(
                InviteRepository::class.java, roomContext.authorizationProvider),
            roomContext.joinResult.room.config?.supportedFeatures?.sipInvite ?: false,
            roomContext.roomApiReporter)
        .also { roomContext.destroyables.add(it) }
  }
}
