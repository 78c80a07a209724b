package com.netease.yunxin.kit.chatkit.repo

// Passes the SDK result through unchanged.
internal val rejectTeamInviteCallback: suspend (Void?) -> Void? = { it }
