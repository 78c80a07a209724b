/*
 * Starts one page of chatroom member listing. It converts the public query type to the IM SDK's
 * type, then either fetches from the beginning or first resolves the lastMember id to a member
 * object through the IM repository. In the second case, FetchChatroomMembersCallback finishes the
 * fetch from that anchor. Results reach eventCallback either way.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType

internal class FetchChatroomMembersAction(
  private val type: NEChatroomMemberQueryType,
  private val lastMember: String?,
  private val controller: NERoomChatControllerImpl,
  private val chatroomId: String,
  private val limit: Int,
  private val eventCallback: LogEventCallback<List<NEChatroomMember>>
) {
  suspend operator fun invoke() {
    // This when expression has no else branch, so it must cover every enum value, and a new query
    // type needs its own branch here.
    val queryType = when (type) {
      NEChatroomMemberQueryType.GUEST_ASC -> MemberQueryType.GUEST_ASC
      NEChatroomMemberQueryType.GUEST_DESC -> MemberQueryType.GUEST_DESC
      NEChatroomMemberQueryType.NORMAL -> MemberQueryType.NORMAL
      NEChatroomMemberQueryType.ONLINE_NORMAL -> MemberQueryType.ONLINE_NORMAL
    }
    // A null or empty id means the first page, so the fetch runs with no anchor member.
    if (lastMember.isNullOrEmpty()) {
      controller.realFetchMembers(chatroomId, queryType, null, limit, eventCallback)
    } else {
      controller.imRepository.fetchChatRoomMembersByIds(
        chatroomId,
        listOf(lastMember),
        FetchChatroomMembersCallback(eventCallback, controller, chatroomId, queryType, limit)
      )
    }
  }
}
