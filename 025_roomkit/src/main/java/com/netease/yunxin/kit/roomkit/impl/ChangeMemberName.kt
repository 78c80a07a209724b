/*
 * Renames a room member in the current room through the room repository, rejecting empty arguments
 * first.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal suspend fun changeMemberName(
    context: RoomContextImpl,
    userUuid: String,
    name: String
): NEResult<Unit> {
    // If either userUuid or name is empty, the result is code -1 and the repository is never
    // called.
    return if (userUuid.isNotEmpty() && name.isNotEmpty()) {
        context.roomRepository.changeMemberInfo(
            context.roomUuid,
            userUuid,
            name
        )
    } else {
        NEResult(-1, "Failed to change member name. Params invalid", null)
    }
}
