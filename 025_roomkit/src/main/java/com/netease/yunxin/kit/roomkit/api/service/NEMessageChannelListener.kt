/*
 * Defines callbacks for incoming room custom messages and session-message events: new, deleted,
 * fully cleared, and recent-session changes. Implementations are registered with
 * addMessageChannelListener on the message channel service.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * Every method is abstract, so an implementation must override all five even if it only handles
 * custom messages; the custom-message callback always gets a non-null message, while the session
 * callbacks must handle null.
 */
interface NEMessageChannelListener {

    /**
     * 接收到指定房间、指定房间端通道的自定义消息的回调
     * @param message 消息内容
     *
     */
    fun onCustomMessageReceived(message: NERoomCustomMessage)

    /**
     * 接收到一条新的 NERoomSessionMessage 的回调。
     * 例如，当前房间内收到一条新的文本消息
     * @param message 消息内容
     */
    fun onSessionMessageReceived(message: NERoomSessionMessage?)

    /**
     * 收到最近会话变化的回调，例如改变最后消息、未读数等
     * @param messages 变更的最近会话列表
     */
    fun onSessionMessageRecentChanged(messages: List<NERoomRecentSession?>?)

    /**
     * 删除一条消息记录
     * @param message 消息实体
     */
    fun onSessionMessageDeleted(message: NERoomSessionMessage?)

    /**
     * 清空某个会话的聊天记录
     * @param sessionId 会话 ID
     * @param sessionType 会话类型
     */
    fun onSessionMessageAllDeleted(sessionId: String, sessionType: NERoomSessionTypeEnum)
}
