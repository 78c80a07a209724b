/*
 * Wraps an IM chat room member and reads its account as uuid, along with its nickname and avatar,
 * on each access.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember

class NEChatroomMember(val chatRoomMember: ChatRoomMember) {

  val uuid: String
    get() = chatRoomMember.account

  val nick: String?
    get() = chatRoomMember.nick

  val avatar: String?
    get() = chatRoomMember.avatar
}
