/*
 * Filters keyed message streams by comparing each message's session id with the room id fixed at
 * construction, using plain string equality.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.model.IMMessage

// Matches messages belonging to the given chatroom; the first argument is ignored.
internal class ChatroomSessionMatcher(private val chatroomId: String) : (String, IMMessage) -> Boolean {
  override fun invoke(key: String, msg: IMMessage): Boolean {
    return msg.sessionId == chatroomId
  }
}
