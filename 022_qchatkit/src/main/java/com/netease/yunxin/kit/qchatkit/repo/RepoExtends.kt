/*
 * Internal converters from SDK channel and unread objects into the kit's data classes, copying
 * fields by position.
 */
package com.netease.yunxin.kit.qchatkit.repo

import com.netease.nimlib.sdk.qchat.model.QChatChannel
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo
import com.netease.yunxin.kit.qchatkit.repo.model.QChatChannelInfo
import com.netease.yunxin.kit.qchatkit.repo.model.QChatUnreadInfoItem

internal fun QChatUnreadInfo.toItem(): QChatUnreadInfoItem =
    QChatUnreadInfoItem(serverId, channelId, unreadCount, mentionedCount)

internal fun QChatChannel.toInfo(): QChatChannelInfo =
    QChatChannelInfo(serverId, channelId, name, topic)
