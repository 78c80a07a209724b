package com.netease.yunxin.kit.chatkit.listener

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMSendMessageParams

/** A message about to be sent, with its parameters; an interceptor may replace both. */
class MessageSendParams(
    val conversationId: String,
    var message: V2NIMMessage,
    var params: V2NIMSendMessageParams?
)
