package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

/** A team with the logged-in account's membership and whether the team chat is stuck on top. */
class TeamWithCurrentMember(val team: Team, val teamMember: TeamMember?, val isStickTop: Boolean)
