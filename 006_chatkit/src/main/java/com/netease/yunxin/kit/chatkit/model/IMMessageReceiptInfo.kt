package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** A read receipt of a one-to-one chat, with the reader's profile. */
class IMMessageReceiptInfo(val messageReceipt: MessageReceipt) {
    var fromUser: UserInfo? = null
}
