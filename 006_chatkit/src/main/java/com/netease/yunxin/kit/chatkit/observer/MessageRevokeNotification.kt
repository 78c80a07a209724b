/*
 * Pairs an SDK revoke notification with an optional message that defaults to null; both fields can
 * be reassigned.
 */
package com.netease.yunxin.kit.chatkit.observer

import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRevokeNotification

class MessageRevokeNotification(
  var nimNotification: V2NIMMessageRevokeNotification,
  var message: V2NIMMessage? = null
)
