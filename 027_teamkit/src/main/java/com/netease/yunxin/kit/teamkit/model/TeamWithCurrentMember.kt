/*
 * Pairs a Team with a TeamMember that may be null, both read-only.
 */
package com.netease.yunxin.kit.teamkit.model

import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

class TeamWithCurrentMember(
    val team: Team,
    val teamMember: TeamMember?,
) {
}
