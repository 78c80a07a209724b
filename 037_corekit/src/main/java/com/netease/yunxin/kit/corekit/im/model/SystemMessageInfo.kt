package com.netease.yunxin.kit.corekit.im.model

import com.netease.nimlib.sdk.msg.system.SystemMessage
import com.netease.nimlib.sdk.team.model.Team

/** A system notice, with the sender's profile and the team it is about once filled. */
class SystemMessageInfo(val message: SystemMessage) {
    val type: Int = message.type
    val targetId: String = message.targetId
    val fromAccount: String = message.fromAccount
    var targetTeam: Team? = null
    var fromUserInfo: UserInfo? = null
}
