package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * Chatroom id and creator id; Gson reads chatroomId from the JSON key chatRoomId.
 */
data class ChatroomProperty(
  @SerializedName("chatRoomId") val chatroomId: String,
  val roomCreatorId: String
)
