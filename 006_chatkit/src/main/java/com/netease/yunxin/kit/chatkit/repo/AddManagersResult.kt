/*
 * Returns the given list of TeamMember unchanged, with no copy or filtering; null stays null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember

internal suspend fun addManagersResult(result: List<TeamMember>?): List<TeamMember>? {
    return result
}
