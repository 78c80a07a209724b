/*
 * Delivers a batch of received chatroom messages to a room listener in a single callback, passing
 * the list as given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class ReceivedChatroomMessagesNotifier(
  private val messages: List<NERoomChatMessage>
) {
  fun invoke(listener: NERoomListener) {
    listener.onReceiveChatroomMessages(messages)
  }
}
