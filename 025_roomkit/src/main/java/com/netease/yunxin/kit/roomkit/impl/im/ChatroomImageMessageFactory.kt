/*
 * Builds a chatroom image message for a fixed room and image file whenever it is invoked, naming
 * it after the file.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.io.File

internal class ChatroomImageMessageFactory(private val chatroomId: String, private val imageFile: File) : () -> ChatRoomMessage {
  override fun invoke(): ChatRoomMessage {
    return ChatRoomMessageBuilder.createChatRoomImageMessage(chatroomId, imageFile, imageFile.name)
  }
}
