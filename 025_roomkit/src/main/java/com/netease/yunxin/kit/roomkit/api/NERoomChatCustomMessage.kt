/*
 * A chatroom custom message: the attachment string as sent.
 */
package com.netease.yunxin.kit.roomkit.api

interface NERoomChatCustomMessage : NERoomChatMessage {
  val attachStr: String
}
