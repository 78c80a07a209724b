/*
 * Wraps one TeamMember in a UserInfoWithTeam, passing null as the first constructor argument.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam

internal fun toUserInfoWithTeam(item: TeamMember): UserInfoWithTeam {
    return UserInfoWithTeam(null, item)
}
