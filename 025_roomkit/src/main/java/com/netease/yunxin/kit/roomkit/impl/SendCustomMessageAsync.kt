/*
 * Sends a custom message to one user in a room: fetches the room's message repository with the
 * injected authorization, calls sendMessage, and returns its result unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal suspend fun MessageChannelServiceImpl.sendCustomMessageAsync(
    roomUuid: String,
    injectedAuthorization: NEInjectedAuthorization,
    userUuid: String,
    commandId: Int,
    data: String
): NEResult<Unit> {
    return getMessageRepository(
        roomUuid = roomUuid,
        injectedAuthorization = injectedAuthorization
    ).sendMessage(
        roomUuid = roomUuid,
        userUuid = userUuid,
        commandId = commandId,
        data = data
    )
}
