/*
 * Pairs an optional user profile with a required team member and derives a display name from the
 * two.
 */
package com.netease.yunxin.kit.teamkit.model

import android.text.TextUtils
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * 用户信息以及群成员数据
 *
 * @param userInfo 用户信息
 * @param teamInfo 群成员数据
 *
 */
class UserInfoWithTeam(
  var userInfo: NimUserInfo? = null,
  var teamInfo: TeamMember,
) {
  var searchPoint = Int.MAX_VALUE
  /**
   * Returns the first non-empty of team nickname, user name, then account. With no nickname and no
   * user info it returns an empty string.
   */
  val name: String
    get() {
      if (!TextUtils.isEmpty(teamInfo.teamNick)) {
        return teamInfo.teamNick
      }
      if (userInfo == null) {
        return ""
      }

      if (!TextUtils.isEmpty(userInfo!!.name)) {
        return userInfo!!.name
      }

      return userInfo!!.account
    }
}
