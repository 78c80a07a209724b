package com.netease.yunxin.kit.qchatkit.repo.model

import com.netease.nimlib.sdk.qchat.model.QChatMessage

/**
 * 圈组消息
 */
class QChatMessageInfo(val message: QChatMessage)
