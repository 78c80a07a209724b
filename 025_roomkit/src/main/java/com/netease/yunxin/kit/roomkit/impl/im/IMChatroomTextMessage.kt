/*
 * Plain chatroom message whose body is held in text.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomTextMessage(
  override val uuid: String,
  val text: String,
  override val fromNick: String?,
  override val fromAvatar: String?,
  override val time: Long,
  override val senderExtension: Map<String, Any>?,
) : IMChatroomMessage
