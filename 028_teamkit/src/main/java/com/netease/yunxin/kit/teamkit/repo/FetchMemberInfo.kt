/*
 * Builds one UserInfoWithTeam for a member by looking up that account's profile.
 */
package com.netease.yunxin.kit.teamkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam

/**
 * 获取单个成员信息
 *
 * @param accId 用户账号
 * @param teamMember 群成员信息
 * @return 用户信息和群成员信息
 */
internal suspend fun fetchMemberInfo(accId: String, teamMember: TeamMember?): UserInfoWithTeam? {
  // A null member returns null before any lookup is made.
  if (teamMember == null) {
    return null
  }
  // If the lookup value is null or empty, the member is still returned, with userInfo null.
  val uinfo = UserInfoProvider.fetchUserInfoCoroutine(listOf(accId)).value?.firstOrNull()
  return UserInfoWithTeam(uinfo, teamMember)
}
