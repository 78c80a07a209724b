package com.netease.yunxin.kit.roomkit.api

/**
 * 聊天室事件类型
 */
enum class NERoomChatEventType(val type: Int) {

  /**
   * 进入聊天房间通知
   */
  ENTER(301),

  /**
   * 退出聊天房间通知
   */
  EXIT(302),

  /**
   * 撤回聊天房间消息通知
   */
  RECALL(323),

  /**
   * 未定义
   */
  UNDEFINED(-1)

}
