package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo
import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo

internal suspend fun fetchTeamMessageReceiptDetailSuspendLambda(it: TeamMsgAckInfo?): IMTeamMsgAckInfo? {
  // Returns null before any user lookup when no ack info is built.
  val ackInfo = IMTeamMsgAckInfo.createIMTeamMsgAckInfo(it) ?: return null
  // collect acked and unacked accounts to resolve their user info in one query
  val usr: MutableList<String> = mutableListOf()
  usr.addAll(ackInfo.ackAccountList)
  usr.addAll(ackInfo.unAckAccountList)
  val userInfoList = ChatMessageRepo.getUserInfoMap(usr.toList())
  // Accounts absent from the map are skipped; user-info lists may end up shorter.
  ackInfo.ackAccountList.forEach { userInfoList[it]?.let { it1 -> ackInfo.ackUserInfoList.add(it1) } }
  ackInfo.unAckAccountList.forEach { userInfoList[it]?.let { it1 -> ackInfo.unAckUserInfoList.add(it1) } }
  return ackInfo
}
