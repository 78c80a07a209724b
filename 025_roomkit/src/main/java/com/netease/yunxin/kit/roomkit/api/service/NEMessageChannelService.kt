/*
 * Declares the room message channel: listener registration, sending custom commands, and managing
 * session message history. A custom message can go to one user, to a whole room, or to members
 * holding certain roles. Each of these targets also has an overload that takes an
 * NEInjectedAuthorization. The session operations can query unread messages, clear the unread
 * count, delete messages by ID, delete a whole session, or fetch history. Every operation reports
 * its result through an NECallback rather than a return value, so callers continue inside that
 * callback.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * roomUuid is nullable only for the single-user send; the room and role sends require it. Their
 * roles list and the history param may also be null. The role sends put commandId before roles and
 * data after them, a different order from the other sends. Because these arguments have different
 * types, a mistake in the order fails to compile. Adding or removing a listener here only affects
 * NEMessageChannelListener callbacks.
 */
interface NEMessageChannelService : NEBaseService {

    /**
     * 添加消息通道事件监听
     * @param listener 通知监听器 [NEMessageChannelListener]
     */
    fun addMessageChannelListener(listener: NEMessageChannelListener)

    /**
     * 移除消息通道事件监听
     * @param listener 通知监听器 [NEMessageChannelListener]
     */
    fun removeMessageChannelListener(listener: NEMessageChannelListener)


    /**
     * 向指定房间、指定房间端的某个成员发送自定义消息
     * @param roomUuid  发送消息目标房间ID
     * @param userUuid 消息发送的目标用户UUID
     * @param commandId 消息的command ID
     * @param data 消息的内容
     * @param callback 回调
     */
    fun sendCustomMessage(
        roomUuid: String?,
        userUuid: String,
        commandId: Int,
        data: String,
        callback: NECallback<Unit>
    )

    /**
     * 向指定房间、指定房间端的某个成员发送自定义消息
     * @param roomUuid  发送消息目标房间ID
     * @param userUuid 消息发送的目标用户UUID
     * @param commandId 消息的command ID
     * @param data 消息的内容
     * @param injectedAuthorization 注入授权信息
     * @param callback 回调
     */
    fun sendCustomMessage(
        roomUuid: String?,
        userUuid: String,
        commandId: Int,
        data: String,
        injectedAuthorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>
    )

    /**
     * 向指定房间、指定房间端的所有成员发送自定义消息
     * @param roomUuid  发送消息目标房间ID
     * @param commandId 消息的command ID
     * @param data 消息的内容
     * @param callback 回调
     */
    fun sendCustomMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String,
        callback: NECallback<Unit>
    )

    /**
     * 按角色向指定房间、指定房间端的成员发送自定义消息
     * @param roomUuid  发送消息目标房间ID
     * @param roles 目标角色列表
     * @param commandId 消息的command ID
     * @param data 消息的内容
     * @param callback 回调
     */
    fun sendCustomMessageToRoles(
        roomUuid: String,
        commandId: Int,
        roles: List<String>?,
        data: String,
        callback: NECallback<Unit>
    )

    /**
     * 向指定房间、指定房间端的所有成员发送自定义消息
     * @param roomUuid  发送消息目标房间ID
     * @param commandId 消息的command ID
     * @param data 消息的内容
     * @param injectedAuthorization 注入授权信息
     * @param callback 回调
     */
    fun sendCustomMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String,
        injectedAuthorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>
    )

    /**
     * 按角色向指定房间、指定房间端的成员发送自定义消息
     * @param roomUuid  发送消息目标房间ID
     * @param roles 目标角色列表
     * @param commandId 消息的command ID
     * @param data 消息的内容
     * @param injectedAuthorization 注入授权信息
     * @param callback 回调
     */
    fun sendCustomMessageToRoles(
        roomUuid: String,
        commandId: Int,
        roles: List<String>?,
        data: String,
        injectedAuthorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>
    )

    /**
     * 查询本地未读消息列表
     */
    fun queryUnreadMessageList(sessionId:String,sessionType: NERoomSessionTypeEnum,callback: NECallback<List<NERoomSessionMessage>>)

    /**
     * 清除某个会话的未读数
     * @param sessionId 会话 ID
     * @param sessionType 会话类型
     */
    fun clearUnreadCount(sessionId:String,sessionType: NERoomSessionTypeEnum,callback: NECallback<Unit>)

    /**
     * 删除会话里指定 IDs 的某些消息
     * @param sessionId 会话 ID
     * @param sessionType 会话类型
     */
    fun deleteSessionMessage(sessionId:String,sessionType: NERoomSessionTypeEnum,messageIdList:List<String>,callback: NECallback<Unit>)

    /**
     * 清除某个会话的所有聊天记录
     * @param sessionId 会话 ID
     * @param sessionType 会话类型
     */
    fun deleteAllSessionMessage(sessionId:String,sessionType: NERoomSessionTypeEnum,callback: NECallback<Unit>)

    /**
     * 查询消息历史
     * @param param NERoomGetSessionMessagesHistoryParam
     */
    fun getSessionMessagesHistory(param: NERoomGetSessionMessagesHistoryParam?,callback: NECallback<List<NERoomSessionMessage>>)

}
