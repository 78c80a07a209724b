/*
 * Carries the message id and time tag needed to recall a chatroom message.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RecallChatroomMessageRequest(val msgId: String, val msgTimetag: Long)
