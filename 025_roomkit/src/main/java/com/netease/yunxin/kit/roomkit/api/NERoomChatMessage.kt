package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

/**
 * 消息接口，所有消息基类
 */
interface NERoomChatMessage {

  /**
   * 获取消息uuid
   * @return      消息uuid
   */
  val messageUuid: String

  /**
   * 获取消息类型
   * @return      消息类型
   */
  val messageType: NERoomChatMessageType

  /**
   * 获取消息发送者
   * @return      消息发送者uuid
   */
  val fromUserUuid: String

  /**
   * 获取消息发送者
   * @return      消息发送者
   */
  val fromNick: String

  /**
   * 获取消息发送者头像地址
   * @return      头像地址
   */
  val fromAvatar: String?

  /**
   * 获取消息接收者列表
   * @return      消息接收者列表
   */
  val toUserUuidList: List<String>?

  /**
   * 获取消息发送时间
   * @return      消息发送时间
   */
  val time: Long


  /**
   * 获取聊天室消息类型
   * @return      消息类型
   */
  val chatroomType: NEChatroomType

  /**
   * 获取发送方可用来添加自定义信息的字段
   * @return      发送方可用自定义信息
   */
  val senderExtension: Map<String, Any>?
}
