/*
 * Collects the room members whose chat is banned by reading their local flags from the room
 * context, with no server query. It reports them through a logging wrapper around the caller's
 * callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

internal class GetChatBannedMembersAction(
  private val callback: NECallback<List<NERoomMember>>,
  private val controller: NERoomChatControllerImpl
) {
  suspend operator fun invoke() {
    val eventCallback = LogEventCallback(callback, "RoomChatController", "[CHAT]", "getChatBannedMembers")
    // An unsupported controller reports error code -1 and returns no list.
    if (!controller.isSupported()) {
      CallbackExt.onResult(eventCallback, -1, "Feature unsupported")
      return
    }

    // The cast requires the room service to return a RoomContextImpl for this room uuid; any other
    // result, including null, throws.
    val roomContext =
      NERoomKit.instance.getService(NERoomService::class.java)
        .getRoomContext(controller.roomData.roomUuid) as RoomContextImpl
    val bannedMembers = mutableListOf<NERoomMember>()
    roomContext.remoteMembers.forEach { member ->
      if (member.isChatBanned) {
        bannedMembers.add(member)
      }
    }
    // The local member is not part of remoteMembers, so it is checked separately and, if banned,
    // appended after the remote ones.
    if (roomContext.localMember.isChatBanned) {
      bannedMembers.add(roomContext.localMember)
    }

    // Code 0 with an empty message signals success; an empty list means nobody is banned.
    eventCallback.onResult(0, "", bannedMembers)
  }
}
