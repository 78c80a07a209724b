/*
 * Implements a chat text message as an immutable data class: every NERoomChatTextMessage field
 * comes from the constructor, except the message type, fixed to TEXT.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

internal data class RoomTextMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val fromAvatar: String?,
  override val toUserUuidList: List<String>?,
  override val text: String,
  override val time: Long,
  override val chatroomType: NEChatroomType,
  override val senderExtension: Map<String, Any>?,
) : NERoomChatTextMessage {

  /**
   * Declared in the body, so it is left out of equals, hashCode, toString and copy.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.TEXT
}
