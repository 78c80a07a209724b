/*
 * Wraps each team member in a UserInfoWithTeam and fills in user info, fetched one batch of
 * accounts at a time, plus friend info from the supplied map.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import kotlin.math.min

internal suspend fun queryTeamMemberListWithUserInfo(
  members: List<TeamMember>?,
  countPerBatch: Int,
  friendInfoMap: Map<String, FriendInfo>
): List<UserInfoWithTeam>? {
  members ?: return null
  val userList = members.asSequence().map { UserInfoWithTeam(teamInfo = it) }.toList()
  val accountList = userList.map { it.teamInfo.account }
  val listSize = accountList.size
  var begin = 0
  // For example, 250 accounts with countPerBatch 100 give the batches 0-100, 100-200 and 200-250.
  // An empty list, or a countPerBatch of zero or less, leaves end no greater than begin, so
  // nothing is fetched.
  var end = min(listSize, begin + countPerBatch)
  // fetch user info in batches of countPerBatch accounts
  while (begin < end) {
    val userInfoMap = TeamRepo.getUserInfoMap(accountList.subList(begin, end))
    userList.subList(begin, end).forEach {
      it.userInfo = userInfoMap[it.teamInfo.account]
      // An account missing from either map gets null for that field.
      it.friendInfo = friendInfoMap[it.teamInfo.account]
    }
    begin = end
    end = min(end + countPerBatch, listSize)
  }
  return userList
}
