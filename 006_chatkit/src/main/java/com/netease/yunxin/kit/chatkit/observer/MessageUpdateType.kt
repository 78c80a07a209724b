/*
 * Lists the update reasons passed as the type argument of MessageListener.onMessagesUpdate.
 */
package com.netease.yunxin.kit.chatkit.observer

/**
 * 消息更新类型
 */
enum class MessageUpdateType {
     Pin,
     ReadReceipt,
     InsertMessage,
}
