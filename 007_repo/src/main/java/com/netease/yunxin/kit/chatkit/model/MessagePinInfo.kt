package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessagePin

/** The pin of a message and who pinned it. */
class MessagePinInfo(val pin: V2NIMMessagePin) {
    val operatorId: String? = pin.operatorId
}
