package com.netease.yunxin.kit.roomkit.api.service

/**
 * Data class for custom message.
 *
 * @param roomUuid Room universally unique identifier.
 * @param senderUuid Sender of the custom message.
 * @param commandId Signaling command ID.
 * @param data Transparent transmission data.
 */
data class NECustomMessage(
  val roomUuid: String?,
  val senderUuid: String?,
  val commandId: Int,
  val data: String = ""
)
