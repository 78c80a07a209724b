package com.netease.yunxin.kit.corekit.coexist.im2.utils

import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import org.json.JSONObject

/** Kit rules on SDK objects. */
object IMKitUtils {
    /** The server-extension key that marks a team as a discussion group. */
    const val GROUP_KEY = "teamGroup"

    /** Whether the team is a discussion group rather than a team. */
    @JvmStatic
    fun isTeamGroup(team: V2NIMTeam): Boolean =
        team.serverExtension?.let { runCatching { JSONObject(it).optBoolean(GROUP_KEY) }.getOrNull() } == true
}
