/*
 * Turns recent contacts into conversation info with fillSessionInfo, then returns what
 * filterSession keeps from that list.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo

internal suspend fun getSessionListLambda(result: List<RecentContact>?): List<ConversationInfo>? {
  return ConversationRepo.filterSession(ConversationRepo.fillSessionInfo(result))
}
