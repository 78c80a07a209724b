/*
 * Implements the API custom chat message interface as an immutable data class, so messages compare
 * and copy by their constructor values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

internal data class RoomCustomMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val fromAvatar: String?,
  override val toUserUuidList: List<String>?,
  override val attachStr: String,
  override val time: Long,
  override val chatroomType: NEChatroomType,
  override val senderExtension: Map<String, Any>?
) : NERoomChatCustomMessage {
  /**
   * Declared in the body rather than the constructor, so it is always CUSTOM and is left out of
   * equals, hashCode and copy.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.CUSTOM
}
