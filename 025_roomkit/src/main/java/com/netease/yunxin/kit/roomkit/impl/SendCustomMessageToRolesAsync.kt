/*
 * Sends a custom message to room members holding any of the given roles, resolving the room's
 * message repository with the injected authorization and returning sendMessageToRoom's result as
 * is.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal suspend fun MessageChannelServiceImpl.sendCustomMessageToRolesAsync(
    roomUuid: String,
    injectedAuthorization: NEInjectedAuthorization,
    commandId: Int,
    data: String,
    roles: List<String>
): NEResult<Unit> {
    // The same roomUuid both selects the repository and addresses the message, so both steps
    // always refer to the same room.
    return getMessageRepository(
        roomUuid = roomUuid,
        injectedAuthorization = injectedAuthorization
    ).sendMessageToRoom(
        roomUuid = roomUuid,
        commandId = commandId,
        data = data,
        roles = roles
    )
}
