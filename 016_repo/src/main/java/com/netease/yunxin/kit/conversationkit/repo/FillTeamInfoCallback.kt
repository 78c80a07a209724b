/*
 * Takes a fetched team list and copies each team, with its mute state, into the matching entries
 * of a conversation map keyed by team id. Failures only log.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal class FillTeamInfoCallback(private val conversationMap: Map<String, ConversationInfo>) :
  FetchCallback<List<Team>> {

  override fun onSuccess(param: List<Team>?) {
    // Teams with no entry in the map are skipped. A null list changes nothing but still logs.
    param?.forEach { team ->
      conversationMap[team.id]?.teamInfo = team
      // Only the Mute notify type sets true. Any other type writes false.
      conversationMap[team.id]?.mute = team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
    }

    ALog.d("ConversationKit", "ConversationRepo", "fillTeamConversationInfo,queryTeamListById,onSuccess:" + param?.size)
  }

  override fun onFailed(code: Int) {
    ALog.d("ConversationKit", "ConversationRepo", "fillTeamConversationInfo,queryTeamListById,onFailed:$code")
  }

  override fun onException(exception: Throwable?) {
    ALog.d("ConversationKit", "ConversationRepo", "fillTeamConversationInfo,queryTeamListById,onException")
  }
}
