package com.netease.yunxin.kit.roomkit.api

/**
 * 通知消息接口，如通知有成员进入房间，退出房间等消息
 */
interface NERoomChatNotificationMessage : NERoomChatMessage {

  /**
   * 获取通知消息事件类型
   * @return      通知消息事件类型
   */
  val eventType: NERoomChatEventType

  /**
   * 获取通知消息触发者
   * @return      通知消息触发者
   */
  val operateBy: NERoomMember?

  /**
   * 获取操作消息成员列表
   * @return      消息成员列表
   */
  val members: List<NERoomMember>?

  /**
   * 消息撤回时指向的消息id
   * @return      消息撤回时指向的消息id
   */
  val recalledMessageId: String?

}
