package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember

// Passes the SDK result through unchanged.
internal val removeManagersCallback: suspend (List<TeamMember>?) -> List<TeamMember>? = { it }
