// Stand-in for the IM SDK's ChatRoomStatusChangeData: the state of this client's link to a chatroom.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.StatusCode;

public class ChatRoomStatusChangeData {
  private final String roomId;
  private final StatusCode status;

  public ChatRoomStatusChangeData(String roomId, StatusCode status) {
    this.roomId = roomId;
    this.status = status;
  }

  public String getRoomId() {
    return roomId;
  }

  public StatusCode getStatus() {
    return status;
  }
}
