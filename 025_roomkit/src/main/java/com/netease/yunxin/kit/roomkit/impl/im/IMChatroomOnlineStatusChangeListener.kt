/*
 * Receives changes to a chatroom user's online status as a ChatRoomStatusChangeData event.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData

internal interface IMChatroomOnlineStatusChangeListener {
  /**
   * Chatroom User Online Status changed
   * @param chatRoomStatusChangeData the status change event
   */
  fun onIMChatroomOnlineStatusChanged(chatRoomStatusChangeData: ChatRoomStatusChangeData)
}
