package com.netease.yunxin.kit.chatkit.coexist.model

import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.RecordHitInfo

/** A team found by search, with what matched. */
class TeamSearchInfo(val team: V2NIMTeam) {
    var hitInfo: RecordHitInfo? = null
    var hitType: HitType = HitType.TeamName
}
