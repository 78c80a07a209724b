/*
 * Builds team receipt detail from raw ack info and fills in user info for acked and unacked
 * accounts. It returns null when the detail can't be created.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo
import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo

internal suspend fun fetchTeamMessageReceiptDetailSuspendLambda(result: TeamMsgAckInfo?): IMTeamMsgAckInfo? {
  val ackInfo = IMTeamMsgAckInfo.createIMTeamMsgAckInfo(result) ?: return null
  // collect acked and unacked accounts to resolve their user info in one query
  val accounts: MutableList<String> = mutableListOf()
  accounts.addAll(ackInfo.ackAccountList)
  accounts.addAll(ackInfo.unAckAccountList)
  val userInfoMap = ChatMessageRepo.getUserInfoMap(accounts.toList())
  // An account missing from the map is skipped, so a user info list can be shorter than its
  // account list.
  ackInfo.ackAccountList.forEach { userInfoMap[it]?.let { userInfo -> ackInfo.ackUserInfoList.add(userInfo) } }
  ackInfo.unAckAccountList.forEach { userInfoMap[it]?.let { userInfo -> ackInfo.unAckUserInfoList.add(userInfo) } }
  return ackInfo
}
