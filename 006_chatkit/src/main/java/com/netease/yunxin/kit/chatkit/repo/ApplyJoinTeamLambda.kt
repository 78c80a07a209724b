/*
 * Suspend function value that hands back the nullable Team it receives, unchanged, for a join
 * request.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

/**
 * 申请加入team
 *
 */
private class ApplyJoinTeamLambda : suspend (Team?) -> Team? {
    override suspend fun invoke(team: Team?): Team? {
        return team
    }
}
