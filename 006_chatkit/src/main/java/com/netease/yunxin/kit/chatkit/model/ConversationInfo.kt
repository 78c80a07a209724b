package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** A recent conversation with what the list shows of it: user or team, stick-top, mute. */
open class ConversationInfo(val recentContact: RecentContact) {
    val contactId: String = recentContact.contactId
    val sessionType = recentContact.sessionType
    val time: Long = recentContact.time
    val unreadCount: Int = recentContact.unreadCount
    var stickTop = false
    var mute = false
    var teamInfo: Team? = null
    var userInfo: UserInfo? = null
    var friendInfo: FriendInfo? = null
}
