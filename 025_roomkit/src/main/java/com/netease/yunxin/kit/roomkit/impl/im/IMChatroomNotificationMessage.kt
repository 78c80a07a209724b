/*
 * Chatroom notification message: the NotificationType, the acting account, the targeted accounts
 * and nicknames, and recalledMessageId naming a recalled message.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.constant.NotificationType

internal class IMChatroomNotificationMessage(
  override val uuid: String,
  val notificationType: NotificationType,
  val fromAccount: String?,
  override val fromNick: String?,
  override val fromAvatar: String?,
  val toAccounts: List<String>?,
  val toNicks: List<String>?,
  override val time: Long,
  override val senderExtension: Map<String, Any>?,
  val recalledMessageId: String?,
) : IMChatroomMessage
