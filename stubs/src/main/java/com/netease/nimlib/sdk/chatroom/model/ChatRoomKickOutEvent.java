// Stand-in for the IM SDK's ChatRoomKickOutEvent: this client was put out of a chatroom, and why.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.ChatRoomEventEnum;

public class ChatRoomKickOutEvent {
  private final String roomId;
  private final ChatRoomEventEnum reason;

  public ChatRoomKickOutEvent(String roomId, ChatRoomEventEnum reason) {
    this.roomId = roomId;
    this.reason = reason;
  }

  public String getRoomId() {
    return roomId;
  }

  public ChatRoomEventEnum getReason() {
    return reason;
  }
}
