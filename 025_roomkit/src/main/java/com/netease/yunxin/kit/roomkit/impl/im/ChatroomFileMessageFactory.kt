/*
 * Builds a chatroom file message for a fixed room and file whenever it is invoked, using the
 * file's own name as the display name.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.io.File

internal class ChatroomFileMessageFactory(private val chatroomId: String, private val file: File) : () -> ChatRoomMessage {
  override fun invoke(): ChatRoomMessage {
    return ChatRoomMessageBuilder.createChatRoomFileMessage(chatroomId, file, file.name)
  }
}
