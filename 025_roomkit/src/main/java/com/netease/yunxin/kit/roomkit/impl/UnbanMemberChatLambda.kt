/*
 * Lifts a member's chat mute in the controller's room through cancelMuteMember, forwarding
 * notifyExt and leaving the three nullable arguments null.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal suspend fun unbanMemberChatLambda(
  controller: NERoomChatControllerImpl,
  userUuid: String,
  notifyExt: String?,
): NEResult<Unit> =
  controller.retrofitRoomService.cancelMuteMember(
    controller.roomData.roomUuid,
    userUuid,
    true,
    null,
    null,
    null,
    notifyExt,
  )
