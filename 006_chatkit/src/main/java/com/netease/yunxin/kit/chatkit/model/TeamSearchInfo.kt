package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.team.model.Team

/** A team found by search, with what matched. */
class TeamSearchInfo(val team: Team) {
    var hitInfo: RecordHitInfo? = null
    var hitType: HitType = HitType.TeamName
}
