package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt

/** Read and unread counts of one team message. */
class IMTeamMessageReceiptInfo(val teamMessageReceipt: TeamMessageReceipt)
