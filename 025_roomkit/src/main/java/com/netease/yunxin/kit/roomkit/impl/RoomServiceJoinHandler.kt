/*
 * Turns a join-room response into a room context and caches it in the service's uuid-to-context
 * map, so the handler can be passed anywhere a response-to-context function is expected. The
 * context gets a release callback that removes every map entry pointing at it, so released
 * contexts do not stay cached.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import kotlinx.coroutines.CoroutineScope

internal class RoomServiceJoinHandler(
    private val params: NEJoinRoomParams,
    private val inRoomAuthProvider: AuthorizationProvider,
    private val options: NEJoinRoomOptions,
    private val scope: CoroutineScope,
    private val service: RoomServiceImpl,
    private val roomUuid: String
) : (JoinRoomResponse) -> RoomContextImpl {

    override fun invoke(data: JoinRoomResponse): RoomContextImpl {
        // The injected user is used only in agent mode; otherwise it is null, even when injected
        // authorization is present.
        val injectedUser =
            if (params.agentMode) {
                params.injectedAuthorization?.user
            } else {
                null
            }

        val context =
            RoomContextImpl(
                injectedUser,
                inRoomAuthProvider,
                params,
                options,
                SDKContext.current.options.serverConfig,
                data.templateResult,
                data.firstSnapshotResult,
                data.joinResult,
                data.session
            ) { roomContext ->
                // Drop every cached entry that points at the released context
                service.roomUuid2Context.removeWhen { _, value -> value == roomContext }
            }
        // Replaces any context already cached under the same room uuid.
        service.roomUuid2Context[roomUuid] = context
        return context
    }
}
