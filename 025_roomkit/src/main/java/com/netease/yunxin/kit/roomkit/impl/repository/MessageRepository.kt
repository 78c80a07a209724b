/*
 * Declares the suspend calls that send command messages, either to one user or to a room, and
 * binds its RetrofitRepository to RetrofitMessageService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface MessageRepository : RetrofitRepository<RetrofitMessageService> {

  override val serviceType: Class<RetrofitMessageService> get() {
    return RetrofitMessageService::class.java
  }

  /**
   * Unlike sendMessageToRoom, this call accepts a nullable roomUuid.
   */
  suspend fun sendMessage(
    roomUuid: String?,
    userUuid: String,
    commandId: Int,
    data: String,
  ): NEResult<Unit>

  suspend fun sendMessageToRoom(
    roomUuid: String,
    commandId: Int,
    data: String,
    roles: List<String>? = null,
  ): NEResult<Unit>
}
