/*
 * Holds one room chat notification as an immutable value that callers read through the
 * NERoomChatNotificationMessage interface.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatNotificationMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

/**
 * Data class equality compares all these fields, not just messageUuid.
 */
internal data class RoomNotificationMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val fromAvatar: String?,
  override val toUserUuidList: List<String>?,
  override val time: Long,
  override val eventType: NERoomChatEventType,
  override val operateBy: NERoomMember?,
  override val members: List<NERoomMember>?,
  override val recalledMessageId: String?,
  override val chatroomType: NEChatroomType,
  override val senderExtension: Map<String, Any>?,
) : NERoomChatNotificationMessage {

  /**
   * Fixed to NOTIFICATION outside the constructor, so it never varies and is excluded from equals,
   * hashCode and copy.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.NOTIFICATION
}
