/*
 * Chatroom file message holding its attachment metadata: the remote url, size and md5, plus
 * optional local and thumbnail paths.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomFileMessage(
  override val uuid: String,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String,
  val size: Long,
  val thumbPath: String?,
  val path: String?,
  override val fromNick: String?,
  override val fromAvatar: String?,
  override val time: Long,
  override val senderExtension: Map<String, Any>?,
) : IMChatroomMessage
