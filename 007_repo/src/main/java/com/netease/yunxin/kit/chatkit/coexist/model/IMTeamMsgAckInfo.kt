/*
 * Holds one team message's read receipt detail together with the users who have read it and those
 * who have not.
 */
package com.netease.yunxin.kit.chatkit.coexist.model

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend

/** Who has read a team message and who has not, with their users. */
class IMTeamMsgAckInfo private constructor(
    val detail: V2NIMTeamMessageReadReceiptDetail,
    val ackUserInfoList: List<UserWithFriend>,
    val unAckUserInfoList: List<UserWithFriend>
) {
    companion object {
        @JvmStatic
        fun createIMTeamMsgAckInfo(
            detail: V2NIMTeamMessageReadReceiptDetail,
            readUsers: List<UserWithFriend>,
            unreadUsers: List<UserWithFriend>
        ): IMTeamMsgAckInfo = IMTeamMsgAckInfo(detail, readUsers, unreadUsers)
    }
}
