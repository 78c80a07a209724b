/*
 * Adapts a fetch of IM chat room members to an NECallback, wrapping each member as an
 * NEChatroomMember and reporting code 0, or -1 when the data is null.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember

class RealFetchMembersCallback(
  private val eventCallback: NECallback<List<NEChatroomMember>>,
) : NECallback2<List<ChatRoomMember>>() {

  override fun onSuccess(data: List<ChatRoomMember>?) {
    val result = mutableListOf<NEChatroomMember>()
    if (data != null) {
      data.forEach {
        result.add(NEChatroomMember(it))
      }
      // An empty but non-null list still succeeds with code 0 and an empty result.
      eventCallback.onResult(0, "Success", result)
    } else {
      with(CallbackExt) {
        eventCallback.onResult(-1, "fetchChatRoomMembers but data is empty")
      }
    }
  }
}
