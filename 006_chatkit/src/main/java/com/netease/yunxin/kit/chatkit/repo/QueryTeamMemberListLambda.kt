/*
 * Turns team members into UserInfoWithTeam entries, leaving out the logged-in account. It then
 * fills in user info and friend info in batches of at most maxCount accounts, and returns null for
 * null input.
 */
package com.netease.yunxin.kit.chatkit.repo

import android.text.TextUtils
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.login.LoginService
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider

internal class QueryTeamMemberListLambda(
  private val maxCount: Int,
) : suspend (List<TeamMember>?) -> List<UserInfoWithTeam>? {
  override suspend fun invoke(memberList: List<TeamMember>?): List<UserInfoWithTeam>? {
    // Null input gives null, while an empty list gives an empty result.
    memberList ?: return null
    val result =
      memberList.filterNot {
        TextUtils.equals(it.account, LoginService.account())
      }.map {
        UserInfoWithTeam(teamInfo = it)
      }

    // Accounts keep the order of result, so the same index range in both lists covers the same
    // members.
    val accountList = result.map { it.teamInfo.account }
    val totalCount = accountList.size
    var startIndex = 0
    var endIndex = Math.min(totalCount, startIndex + maxCount)
    // load user info in pages of at most maxCount accounts
    while (startIndex < endIndex) {
      // With 7 accounts and maxCount 3, the batches cover indices 0–3, 3–6 and 6–7.
      val userMap = ChatMessageRepo.getUserInfoMap(accountList.subList(startIndex, endIndex))
      result.subList(startIndex, endIndex).forEach {
        it.userInfo = userMap[it.teamInfo.account]
        it.friendInfo = FriendProvider.getFriendInfo(it.teamInfo.account)
      }
      startIndex = endIndex
      endIndex = Math.min(maxCount + endIndex, totalCount)
    }
    return result
  }
}
