package com.netease.yunxin.kit.qchatkit.repo

import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult
import com.netease.yunxin.kit.qchatkit.repo.model.QChatMessageInfo

internal suspend fun deleteMessageMapper(it: QChatDeleteMessageResult?): QChatMessageInfo? {
    // Null when the result or its message is null; otherwise builds a QChatMessageInfo.
    return it?.message?.let(::QChatMessageInfo)
}
