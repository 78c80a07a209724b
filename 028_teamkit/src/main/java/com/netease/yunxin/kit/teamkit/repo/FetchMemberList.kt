/*
 * Wraps every member, then fills in user info batch by batch, writing into the same objects it
 * returns.
 */
package com.netease.yunxin.kit.teamkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam
import kotlin.math.min

internal suspend fun fetchMemberList(
  members: List<TeamMember>?,
  maxCount: Int,
): List<UserInfoWithTeam>? {
  if (members == null) {
    return null
  }

  val result = members.map { UserInfoWithTeam(teamInfo = it) }
  val accounts = result.map { it.teamInfo.account }
  val totalCount = accounts.size

  // user info is fetched in batches of at most maxCount accounts
  var start = 0
  // Example: 5 accounts with maxCount 2 give the ranges [0,2), [2,4) and [4,5). With a maxCount of
  // zero or less, end is never above start, so no lookup runs.
  var end = min(totalCount, start + maxCount)

  while (start < end) {
    val batch = accounts.subList(start, end)
    val infoMap = TeamRepo.getUserInfoMap(batch)
    result.subList(start, end).forEach {
      // An account missing from the map leaves userInfo null.
      it.userInfo = infoMap[it.teamInfo.account]
    }
    start = end
    end = min(maxCount + end, totalCount)
  }
  return result
}
