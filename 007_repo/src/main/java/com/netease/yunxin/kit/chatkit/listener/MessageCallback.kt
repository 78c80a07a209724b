package com.netease.yunxin.kit.chatkit.listener

/** Sees every message before it is sent. */
fun interface MessageCallback {
    /** What to send instead, or null to cancel the send. */
    fun beforeSend(params: MessageSendParams): MessageSendParams?
}
