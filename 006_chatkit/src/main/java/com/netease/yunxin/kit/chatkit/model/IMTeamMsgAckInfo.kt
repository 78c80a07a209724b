package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** Who has read a team message and who has not, with their profiles once filled. */
class IMTeamMsgAckInfo private constructor(val ackInfo: TeamMsgAckInfo) {
    val ackAccountList: List<String> = ackInfo.ackAccountList
    val unAckAccountList: List<String> = ackInfo.unAckAccountList
    val ackUserInfoList = mutableListOf<UserInfo>()
    val unAckUserInfoList = mutableListOf<UserInfo>()

    companion object {
        @JvmStatic
        fun createIMTeamMsgAckInfo(ackInfo: TeamMsgAckInfo?): IMTeamMsgAckInfo? =
            ackInfo?.let { IMTeamMsgAckInfo(it) }
    }
}
