package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamInfoResult

// Passes the SDK result through unchanged.
internal val searchTeamListCallback: suspend (TeamInfoResult?) -> TeamInfoResult? = { it }
