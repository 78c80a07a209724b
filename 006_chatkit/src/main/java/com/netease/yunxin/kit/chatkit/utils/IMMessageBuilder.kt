/*
 * Collects the settings of a tip message through chained setters, each returning the builder, and
 * applies them all in buildTip. Defaults are a P2P conversation with an empty id, counted as
 * unread, in sending status, with no remote extension.
 */
package com.netease.yunxin.kit.chatkit.utils

import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage

/** Builds a tip message step by step. */
class IMMessageBuilder {
    private var sessionId = ""
    private var sessionType = SessionTypeEnum.P2P
    private var enableUnreadCount = true
    private var status = MsgStatusEnum.sending
    private val remoteExtension = mutableMapOf<String, Any>()

    fun sessionId(id: String) = apply { sessionId = id }

    fun sessionType(type: SessionTypeEnum) = apply { sessionType = type }

    fun enableUnreadCont(enable: Boolean) = apply { enableUnreadCount = enable }

    fun msgStatus(status: MsgStatusEnum) = apply { this.status = status }

    /**
     * Later maps overwrite earlier keys, e.g. appending {a=1} and then {a=2} leaves a=2.
     */
    fun appendRemoteExtension(map: Map<String, Any>) = apply { remoteExtension.putAll(map) }

    fun buildTip(): IMMessage {
        val message = MessageBuilder.createTipMessage(sessionId, sessionType)
        message.config = CustomMessageConfig().also { it.enableUnreadCount = enableUnreadCount }
        message.status = status
        message.remoteExtension = remoteExtension
        return message
    }
}
