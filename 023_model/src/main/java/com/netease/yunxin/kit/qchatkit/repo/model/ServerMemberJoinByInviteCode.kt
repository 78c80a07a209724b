package com.netease.yunxin.kit.qchatkit.repo.model

/**
 * 用户通过邀请码加入服务器成功
 */
object ServerMemberJoinByInviteCode: QChatSystemNotificationTypeInfo()
