package com.netease.yunxin.kit.chatkit.observer

import com.netease.nimlib.sdk.v2.message.V2NIMClearHistoryNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageDeletedNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePinNotification
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickCommentNotification
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

/**
 * Every member is abstract, so an implementation must override all ten callbacks, even those it
 * ignores. Nullability is uneven: read-receipt lists, pin and quick-comment notifications, and the
 * clear-history list and its elements may be null, while the other lists are non-null. Attachment
 * progress passes the raw V2NIMMessage rather than an IMMessageInfo.
 */
interface MessageListener {
  /**
   * 接收新消息
   *
   * @param messages 消息列表
   */
  fun onReceiveMessages(messages: List<IMMessageInfo>)

  /**
   * 消息更新
   *
   * @param messages 消息
   * @param type 更新原因
   */
  fun onMessagesUpdate(messages: List<IMMessageInfo>, type: MessageUpdateType)

  /**
   * 单聊消息回执
   *
   * @param readReceipts 消息回执
   */
  fun onReceiveP2PMessageReadReceipts(readReceipts: List<V2NIMP2PMessageReadReceipt>?)

  /**
   * 群聊消息回执
   *
   * @param readReceipts 消息回执
   */
  fun onReceiveTeamMessageReadReceipts(readReceipts: List<V2NIMTeamMessageReadReceipt>?)

  /**
   * 监听消息附件下载进度
   *
   * @param message   消息体
   * @param progress  目前附件下载进度的百分比
   */
  fun onMessageAttachmentDownloadProgress(message: V2NIMMessage, progress: Int)

  /**
   * 接收消息撤回通知
   *
   * @param revokeNotifications 消息撤回通知
   */
  fun onMessageRevokeNotifications(revokeNotifications: List<MessageRevokeNotification>)

  /**
   * 消息置顶通知
   *
   * @param pinNotification 消息置顶通知
   */
  fun onMessagePinNotification(pinNotification: V2NIMMessagePinNotification?)

  /**
   * 快捷评论通知
   *
   * @param quickCommentNotification 快捷评论通知
   */
  fun onMessageQuickCommentNotification(quickCommentNotification: V2NIMMessageQuickCommentNotification?)

  /**
   * 消息删除通知
   *
   * @param messages 删除的消息
   */
  fun onMessageDeletedNotifications(messages: List<V2NIMMessageDeletedNotification>)

  /**
   * 清空会话记录通知
   *
   * @param clearHistoryNotifications 清空会话记录通知
   */
  fun onClearHistoryNotifications(clearHistoryNotifications: List<V2NIMClearHistoryNotification?>?)
}
