/*
 * Wraps the sent message of a resend result in QChatMessageInfo; a null result or message gives
 * null.
 */
package com.netease.yunxin.kit.qchatkit.repo

import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult
import com.netease.yunxin.kit.qchatkit.repo.model.QChatMessageInfo

internal suspend fun resendMessageMapper(result: QChatSendMessageResult?): QChatMessageInfo? {
    return result?.sentMessage?.let(::QChatMessageInfo)
}
