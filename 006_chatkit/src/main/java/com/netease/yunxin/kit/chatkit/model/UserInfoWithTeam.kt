package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** A team member with the member's profile and friend entry. */
class UserInfoWithTeam(var userInfo: UserInfo? = null, val teamInfo: TeamMember) {
    var friendInfo: FriendInfo? = null
}
