/*
 * Continues a paged chatroom member query once the anchor member has been looked up by id. The
 * first member returned becomes the starting point for the controller's real fetch, along with the
 * original query type and limit.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember

internal class FetchChatroomMembersCallback(
  private val eventCallback: LogEventCallback<List<NEChatroomMember>>,
  private val controller: NERoomChatControllerImpl,
  private val chatroomId: String,
  private val queryType: MemberQueryType,
  private val limit: Int
) : NECallback2<List<ChatRoomMember>>() {
  override fun onSuccess(data: List<ChatRoomMember>?) {
    // A null or empty list means the anchor id matched nobody, so the caller gets error code -1
    // instead of a fetch with no anchor.
    data?.firstOrNull()?.let { lastMember ->
      controller.realFetchMembers(chatroomId, queryType, lastMember, limit, eventCallback)
    }
      ?: CallbackExt.onResult(eventCallback, -1, "fetchChatRoomMembers but last member not found")
  }
}
