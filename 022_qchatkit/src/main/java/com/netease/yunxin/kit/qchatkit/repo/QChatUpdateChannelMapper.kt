/*
 * Converts an update result's channel with toInfo; a null result or channel yields null instead.
 */
package com.netease.yunxin.kit.qchatkit.repo

import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelResult
import com.netease.yunxin.kit.qchatkit.repo.model.QChatChannelInfo

internal suspend fun updateChannelMapper(result: QChatUpdateChannelResult?): QChatChannelInfo? {
    return result?.channel?.toInfo()
}
