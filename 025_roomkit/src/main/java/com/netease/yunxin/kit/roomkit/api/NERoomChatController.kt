/*
 * Declares the contract a room exposes for chat: joining and leaving a chatroom, sending text,
 * image, file and custom messages, downloading attachments, paging through members, muting and
 * unmuting users, fetching history and recalling messages. Most operations come as a pair of
 * overloads: one without a chatroom type and one that takes an NEChatroomType to choose the normal
 * or whiteboard chatroom. The KDoc on joinChatroom ties the send, recall, history and member calls
 * to having joined first. Every result arrives asynchronously through an NECallback rather than a
 * return value, and sends report the created NERoomChatMessage. Member paging starts with
 * lastMember set to null and passes the previous page's last member on each later call.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NERoomHistoryMessageSearchOption

/**
 * 消息控制器接口，提供了发送消息，下载附件，查询房间成员等功能
 */
interface NERoomChatController : NEBaseController {

  /**
   * 加入普通聊天房间
   *
   * 涉及功能：
   *  [.sendBroadcastTextMessage]
   *  [.sendDirectTextMessage]
   *  [.sendGroupTextMessage]
   *  [.sendImageMessage]
   *  [.sendFileMessage]
   *  [.sendBroadcastCustomMessage]
   *  [.recallChatroomMessage]
   *  [.fetchChatroomHistoryMessages]
   *  [.fetchChatroomMembers]
   *
   * @param  callback 结果回调
   */
  fun joinChatroom(callback: NECallback<Unit>? = null)

  /**
   * 加入聊天房间
   *
   * 涉及功能：
   *  [.sendBroadcastTextMessage]
   *  [.sendDirectTextMessage]
   *  [.sendGroupTextMessage]
   *  [.sendImageMessage]
   *  [.sendFileMessage]
   *  [.sendBroadcastCustomMessage]
   *  [.recallChatroomMessage]
   *  [.fetchChatroomHistoryMessages]
   *  [.fetchChatroomMembers]
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   */
  fun joinChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>? = null)

  /**
   * 离开普通聊天房间
   *
   * @param  callback 结果回调
   */
  fun leaveChatroom(callback: NECallback<Unit>? = null)

  /**
   * 离开聊天房间
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   */
  fun leaveChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>? = null)

  /**
   * 发送文本广播消息
   *
   * @param message 广播消息内容
   *
   * @param  callback 结果回调
   *
   */
  fun sendBroadcastTextMessage(message: String, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 发送私聊文本消息
   *
   * @param userUuid 私聊消息接收方
   *
   * @param  message 私聊消息内容
   *
   * @param  callback 结果回调
   */
  fun sendDirectTextMessage(
    userUuid: String,
    message: String,
    callback: NECallback<NERoomChatMessage>? = null
  )

  /**
   * 发送群文本聊天消息
   *
   * @param userUuids 群消息接收方
   *
   * @param  message 群消息内容
   *
   * @param  callback 结果回调
   */
  fun sendGroupTextMessage(
    userUuids: List<String>,
    message: String,
    callback: NECallback<NERoomChatMessage>? = null
  )

  /**
   * 发送图片消息
   *
   *  @param messageUuid 图片消息的 UUID
   *
   * @param imagePath 图片地址
   *
   * @param  userUuids 图片消息接收方，为空时发送广播
   *
   * @param  callback 结果回调
   */
  fun sendImageMessage(
    messageUuid: String,
    imagePath: String,
    userUuids: List<String>?,
    callback: NECallback<NERoomChatMessage>? = null
  )

  /**
   * 发送文件消息
   *
   * @param filePath 文件地址
   *
   * @param  userUuids 文件消息接收方，为空时发送广播
   *
   * @param  callback 结果回调
   */
  fun sendFileMessage(
    messageUuid: String,
    filePath: String,
    userUuids: List<String>?,
    callback: NECallback<NERoomChatMessage>? = null
  )


  /**
   * 发送文本广播消息
   *
   * @param message 广播消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   *
   */
  fun sendBroadcastTextMessage(message: String, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 发送文本广播消息
   *
   * @param message 广播消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param senderExtension 用户自定义的信息，将填入message的senderExtension这一字段中
   *
   * @param  callback 结果回调
   */
  fun sendBroadcastTextMessage(message: String, chatroomType: NEChatroomType, senderExtension: Map<String, Any>, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 发送私聊文本消息
   *
   * @param userUuid 私聊消息接收方
   *
   * @param  message 私聊消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   */
  fun sendDirectTextMessage(userUuid: String, message: String, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 发送私聊文本消息
   *
   * @param userUuid 私聊消息接收方
   *
   * @param  message 私聊消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param senderExtension 用户自定义的信息，将填入message的senderExtension这一字段中
   *
   * @param  callback 结果回调
   */
  fun sendDirectTextMessage(userUuid: String, message: String, chatroomType: NEChatroomType, senderExtension: Map<String, Any>, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 发送群文本聊天消息
   *
   * @param userUuids 群消息接收方
   *
   * @param  message 群消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   */
  fun sendGroupTextMessage(userUuids: List<String>, message: String, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 发送群文本聊天消息
   *
   * @param userUuids 群消息接收方
   *
   * @param  message 群消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param senderExtension 用户自定义的信息，将填入message的senderExtension这一字段中
   *
   * @param  callback 结果回调
   */
  fun sendGroupTextMessage(userUuids: List<String>, message: String, chatroomType: NEChatroomType, senderExtension: Map<String, Any>, callback: NECallback<NERoomChatMessage>?)

  /**
   * 发送图片消息
   *
   *  @param messageUuid 图片消息的 UUID
   *
   * @param imagePath 图片地址
   *
   * @param  userUuids 图片消息接收方，为空时发送广播
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   */
  fun sendImageMessage(messageUuid: String, imagePath: String, userUuids: List<String>?, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 发送文件消息
   *
   * @param messageUuid 文件消息的 UUID
   *
   * @param filePath 文件地址
   *
   * @param  userUuids 文件消息接收方，为空时发送广播
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   */
  fun sendFileMessage(messageUuid: String, filePath: String, userUuids: List<String>?, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>? = null)

  /**
   * 下载附件
   *
   * @param messageUuid 需要下载的附件消息 uuid
   *
   * @param  callback 结果回调
   */
  fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>? = null)

  /**
   * 取消文件下载
   *
   * @param messageUuid  需要取消下载的文件消息 uuid
   *
   * @param  callback 结果回调
   */
  fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>? = null)

  /**
   * 获取群成员列表
   *
   * @param type 初始化分页属性
   *
   * @param limit           拉取条数
   *
   * @param callback 结果回调
   */
  fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    callback: NECallback<List<NEChatroomMember>>?
  )

  /**
   * 获取群成员列表
   *
   * @param type 初始化分页属性
   *
   * @param limit           拉取条数
   *
   * @param callback 结果回调
   */
  fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    roomType: NEChatroomType,
    callback: NECallback<List<NEChatroomMember>>?
  )

  /**
   * 获取群成员列表
   *
   * @param type 初始化分页属性
   *
   * @param limit    拉取条数
   *
   * @param lastMember 上一次拉取到的最后一位聊天室成员, 首次为null
   *
   * @param callback 结果回调
   */
  fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    roomType: NEChatroomType,
    lastMember: String?,
    callback: NECallback<List<NEChatroomMember>>?
  )

  /**
   *  禁言
   *
   *  @param  userUuid  禁言的用户 Id
   *
   *  @param duration 禁言时长
   *
   *  @param  notifyExt    通知扩展字段
   *
   *  @param callback 结果回调
   */
  fun banMemberChat(
    userUuid: String,
    duration: Long,
    notifyExt: String?,
    callback: NECallback<Unit>? = null
  )

  /**
   *  解禁
   *
   *  @param  userUuid  解禁的用户 Id
   *
   *  @param  notifyExt    通知扩展字段
   *
   *  @param callback 结果回调
   */
  fun unbanMemberChat(userUuid: String, notifyExt: String?, callback: NECallback<Unit>? = null)

  /**
   *  查询被禁言的人
   *  @param callback 结果回调
   */
  fun getChatBannedMembers(callback: NECallback<List<NERoomMember>>)

  /**
   * 历史消息拉取
   *
   * @param  options 查询条件
   *
   * @param[callback] 结果回调
   */
  fun fetchChatroomHistoryMessages(
    options: NERoomHistoryMessageSearchOption,
    callback: NECallback<List<NERoomChatMessage>>?
  )

  /**
   * Deprecated recall that takes no chatroom type; the message points to the same-named overload
   * with an NEChatroomType parameter, so new code picks a type explicitly. Unlike most methods
   * here, the callback has no default and must always be passed, even if only as null. The
   * messageUuid and messageTime pair matches the messageUuid and time fields of the
   * NERoomChatMessage being recalled. Other members learn of a recall through an
   * NERoomChatNotificationMessage whose eventType is RECALL (323) and whose recalledMessageId
   * names the withdrawn message.
   */
  @Deprecated(message = "use recallChatroomMessage")
  fun recallChatroomMessage(
    messageUuid: String,
    messageTime: Long,
    callback: NECallback<Unit>?
  )

  /**
   * 消息撤回
   *
   * @param messageUuid 需要撤回的消息的 UUID
   *
   * @param messageTime 消息发送时间
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param  callback 结果回调
   */
  fun recallChatroomMessage(messageUuid: String, messageTime: Long, chatroomType: NEChatroomType, callback: NECallback<Unit>?)


  /**
   * 发送自定义广播消息
   *
   * @param message 广播消息内容
   *
   * @param  callback 结果回调
   */
  fun sendBroadcastCustomMessage(message: String, callback: NECallback<NERoomChatMessage>?)


  /**
   * 发送自定义广播消息
   *
   * @param message 广播消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param callback 结果回调
   */
  fun sendBroadcastCustomMessage(message: String, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>?)

  /**
   * 发送自定义广播消息
   *
   * @param message 广播消息内容
   *
   * @param chatroomType 消息类型，普通或者白板
   *
   * @param senderExtension 用户自定义的信息，将填入message的senderExtension这一字段中
   *
   * @param callback 结果回调
   */
  fun sendBroadcastCustomMessage(
    message: String,
    chatroomType: NEChatroomType,
    senderExtension: Map<String, Any>,
    callback: NECallback<NERoomChatMessage>?
  )


}
