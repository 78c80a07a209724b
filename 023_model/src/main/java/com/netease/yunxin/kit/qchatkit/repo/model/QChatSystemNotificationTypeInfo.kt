package com.netease.yunxin.kit.qchatkit.repo.model

/**
 * 圈组系统通知的类型，每种类型一个对象
 */
open class QChatSystemNotificationTypeInfo
