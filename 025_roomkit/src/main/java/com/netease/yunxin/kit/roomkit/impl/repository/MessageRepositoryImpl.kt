/*
 * Sends command messages through the remote service on the IO dispatcher, to one user or to a
 * whole room. Each call wraps the command id and payload in a request body and passes it on with
 * the app key and authorization.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AuthorizationProvider members are forwarded to the injected provider, which is also exposed as
 * authorizationProvider.
 */
internal class MessageRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    MessageRepository, AuthorizationProvider by authorizationProvider {

    override suspend fun sendMessage(
        roomUuid: String?,
        userUuid: String,
        commandId: Int,
        data: String
    ): NEResult<Unit> = withContext(Dispatchers.IO) {
        val request = P2PMessageRequest(commandId, data)
        // A null roomUuid selects the out-of-room endpoint, which addresses the user without any
        // room.
        if (roomUuid != null) {
            remote.sendMessageInRoom(appKey, authorization, roomUuid, userUuid, request)
        } else {
            remote.sendMessageOutRoom(appKey, authorization, userUuid, request)
        }
    }

    override suspend fun sendMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String,
        roles: List<String>?
    ): NEResult<Unit> =
        withContext(
            Dispatchers.IO
        ) {
            val request = P2PBatchMessageRequest(commandId, data, roles)
            remote.sendMessageToRoom(appKey, authorization, roomUuid, request)
        }
}
