/*
 * Sends a server request to mute one member's chat in the controller's current room for the given
 * duration, passing the optional notification extension through, and returns the service result
 * unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal class BanMemberChatMuteAction(
  private val controller: NERoomChatControllerImpl,
  private val userUuid: String,
  private val duration: Long,
  private val notifyExt: String?
) {
  suspend operator fun invoke(): NEResult<Unit> {
    return controller.retrofitRoomService.muteMember(
      controller.roomData.roomUuid,
      userUuid,
      true,
      null,
      null,
      duration,
      notifyExt
    )
  }
}
