/*
 * Fills and filters recent contacts like the unsorted variant, then sorts with the given
 * comparator. sortedWith is stable, so ties keep their filtered order.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo

internal suspend fun getSessionListSortedLambda(
  result: List<RecentContact>?,
  comparator: Comparator<ConversationInfo>
): List<ConversationInfo> {
  return ConversationRepo.filterSession(ConversationRepo.fillSessionInfo(result)).sortedWith(comparator)
}
