/*
 * Turns a retrieved history message list into message info objects by handing it to
 * ChatMessageRepo.fillMessageInfo.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

private suspend fun getHistoryMessageSuspendLambda(list: List<IMMessage>?): List<IMMessageInfo>? {
  return ChatMessageRepo.fillMessageInfo(list)
}
