/*
 * Carries one chat image message as an immutable value behind NERoomChatImageMessage.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatImageMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

/**
 * As a data class, equals and hashCode compare every constructor field, not only messageUuid.
 */
internal data class RoomImageMessages(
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
  override val width: Int,
  override val height: Int,
  override val chatroomType: NEChatroomType,
  override val senderExtension: Map<String, Any>?
) : NERoomChatImageMessage {

  /**
   * Declared in the body, so it is outside equals and copy, and every instance reports IMAGE.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.IMAGE
}
