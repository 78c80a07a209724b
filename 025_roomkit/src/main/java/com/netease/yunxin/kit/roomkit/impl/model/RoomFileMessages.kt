/*
 * Holds a chat file message: its sender, optional recipients, file metadata, storage locations and
 * chatroom type, with the message type fixed as file.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatFileMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

data class RoomFileMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val fromAvatar: String?,
  override val toUserUuidList: List<String>?,
  override val time: Long,
  override val displayName: String?,
  override val extension: String?,
  override val md5: String?,
  override val url: String,
  override val size: Long,
  override val thumbPath: String?,
  override val path: String?,
  override val chatroomType: NEChatroomType,
  override val senderExtension: Map<String, Any>?
) : NERoomChatFileMessage {

  /**
   * This is declared in the class body, not the constructor, so every instance reports FILE and
   * copy() cannot change it.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.FILE
}
