/*
 * Forwards a message's result list to ChatObserverRepo's sending observers under the message's
 * session id.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

private fun sendMessageNotify(message: IMMessage, result: List<IMMessageInfo>) {
    ChatObserverRepo.notifyMessageSendingObserve(message.sessionId, result)
}
