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

  /**
   * Kicked out of a chatroom, with one of the RoomSdkConstant.CHATROOM_KICK_CODE_* codes.
   */
  fun onKickedOut(roomId: String, code: Int) {}
}
