package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MsgPinOption
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** A message with its sender's profile and its pin. */
class IMMessageInfo(val message: IMMessage) {
    var fromUser: UserInfo? = null
    var pinOption: MsgPinOption? = null
}
