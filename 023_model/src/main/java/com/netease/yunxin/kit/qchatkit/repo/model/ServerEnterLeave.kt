package com.netease.yunxin.kit.qchatkit.repo.model

/*
* 入驻/离开
* */
object ServerEnterLeave: QChatSystemNotificationTypeInfo()
