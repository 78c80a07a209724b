package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.search.model.MsgIndexRecord
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** A message found by search, with its sender's profile. */
class IMMessageRecord(val indexRecord: MsgIndexRecord) {
    var fromUser: UserInfo? = null
}
