/*
 * Asks the backend to recall one chat room message, identified by its uuid and send time, within
 * the controller's current room.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal suspend fun recallChatroomMessageLambda(
  controller: NERoomChatControllerImpl,
  chatroomId: String,
  messageUuid: String,
  messageTime: Long
): NEResult<Unit> = controller.retrofitNimService
  .recallChatroomMessage(controller.roomUuid, chatroomId, messageUuid, messageTime)
