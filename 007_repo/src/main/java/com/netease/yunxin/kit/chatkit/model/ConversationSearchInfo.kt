package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.coexist.sdk.v2.conversation.model.V2NIMBaseConversation

/** A conversation found by search, with what matched. */
class ConversationSearchInfo(val conversation: V2NIMBaseConversation) {
    var hitInfo: RecordHitInfo? = null
    var hitType: HitType = HitType.ConversationName
}
