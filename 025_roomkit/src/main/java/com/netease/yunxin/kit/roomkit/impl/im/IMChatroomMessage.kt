/*
 * Fields that every chatroom message type delivered to IMChatroomMessageListener shares.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal interface IMChatroomMessage {
  val uuid: String
  val fromNick: String?
  val fromAvatar: String?
  val time: Long
  val senderExtension: Map<String, Any>?
}
