package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.sdk.v2.message.V2NIMMessage

/**
 * 发送消息相关进度通知
 */
open class MessageSendingObserver {
  /**
   * 消息发送成功
   *
   * @param data 消息详情
   */
  open fun onSuccess(data: V2NIMMessage?) {}

  /**
   * 消息发送失败
   *
   * @param errorCode 错误码
   * @param errorMsg 错误信息
   * @param data 消息详情
   */
  open fun onError(
    errorCode: Int,
    errorMsg: String,
    conversationId: String,
    conversationType: V2NIMConversationType,
    data: V2NIMMessage?
  ) {}

  /**
   * 附件消息发送进度
   *
   * @param progress 进度
   *
   */
  open fun onProgress(
    progress: Int,
    conversationId: String,
    conversationType: V2NIMConversationType,
    data: V2NIMMessage?
  ) {}
}
