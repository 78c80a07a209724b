/*
 * Broadcasts a custom message to a room without a roles filter, using the repository resolved for
 * that room and authorization, and returns the repository's result directly.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal suspend fun MessageChannelServiceImpl.sendCustomMessageToRoomAsync(
    roomUuid: String,
    injectedAuthorization: NEInjectedAuthorization,
    commandId: Int,
    data: String
): NEResult<Unit> {
    return getMessageRepository(
        roomUuid = roomUuid,
        injectedAuthorization = injectedAuthorization
    ).sendMessageToRoom(
        roomUuid = roomUuid,
        commandId = commandId,
        data = data
    )
}
