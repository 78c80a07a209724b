/*
 * Joins a team member record with optional user and friend data so that a display name can be
 * resolved from them.
 */
package com.netease.yunxin.kit.teamkit.model

import android.text.TextUtils

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

class UserInfoWithTeam(
    var userInfo: UserInfo? = null,
    var teamInfo: TeamMember
) {
    var friendInfo: FriendInfo? = null
    var searchPoint = Int.MAX_VALUE

    /**
     * Order is a non-empty friend alias, then team nick, then user name, then account. Without
     * userInfo the result is "". For example, with an empty alias and nick and user name "Li", the
     * result is "Li".
     */
    fun getName(): String {
        if (friendInfo != null && !TextUtils.isEmpty(friendInfo!!.alias)) {
            return friendInfo!!.alias!!
        }
        if (!TextUtils.isEmpty(teamInfo.teamNick)) {
            return teamInfo.teamNick
        }
        return userInfo?.run {
            return if (!TextUtils.isEmpty(name)) {
                name!!
            } else {
                account
            }
        } ?: ""
    }
}
