/*
 * Wraps the message of a delete result in QChatMessageInfo, or returns null when either is null.
 */
package com.netease.yunxin.kit.qchatkit.repo

import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult
import com.netease.yunxin.kit.qchatkit.repo.model.QChatMessageInfo

internal suspend fun deleteMessageMapper(result: QChatDeleteMessageResult?): QChatMessageInfo? {
    return result?.message?.let(::QChatMessageInfo)
}
