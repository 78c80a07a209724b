package com.netease.yunxin.kit.chatkit.coexist.model

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeamMember
import com.netease.yunxin.kit.chatkit.model.MessagePinInfo
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment

/**
 * A coexist message with what the chat repo fills in: the parsed custom attachment, the team read
 * counts, the pin, the sender and the sender's team membership.
 */
class IMMessageInfo(val message: V2NIMMessage) {
    var attachment: CustomAttachment? = null
    var readCount = 0
    var unReadCount = 0
    var pinOption: MessagePinInfo? = null
    var fromUser: UserWithFriend? = null
    var fromTeamMember: V2NIMTeamMember? = null
}
