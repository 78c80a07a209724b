/*
 * Defers building a chatroom text message for a fixed room and text until invoked, delegating to
 * ChatRoomMessageBuilder.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

internal class ChatroomTextMessageFactory(private val chatroomId: String, private val text: String) : () -> ChatRoomMessage {
  override fun invoke(): ChatRoomMessage {
    return ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, text)
  }
}
