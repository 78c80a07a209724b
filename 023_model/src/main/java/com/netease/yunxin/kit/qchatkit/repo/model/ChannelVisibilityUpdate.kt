package com.netease.yunxin.kit.qchatkit.repo.model

/*
* 可见性修改
* */
object ChannelVisibilityUpdate: QChatSystemNotificationTypeInfo()
