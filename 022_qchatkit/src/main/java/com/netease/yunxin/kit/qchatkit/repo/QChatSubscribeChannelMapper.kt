/*
 * Converts a subscribe result's unread entries one by one with toItem, keeping their order; a null
 * result or list yields null, not an empty list.
 */
package com.netease.yunxin.kit.qchatkit.repo

import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelResult
import com.netease.yunxin.kit.qchatkit.repo.model.QChatUnreadInfoItem

internal suspend fun subscribeChannelMapper(
    result: QChatSubscribeChannelResult?,
): List<QChatUnreadInfoItem>? {
    return result?.unreadInfoList?.map {
        it.toItem()
    }
}
