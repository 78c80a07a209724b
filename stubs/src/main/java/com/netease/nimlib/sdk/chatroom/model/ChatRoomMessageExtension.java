// Stand-in for the IM SDK's ChatRoomMessageExtension: the sender's chatroom nick and avatar at
// sending time.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessageExtension {
  private final String senderNick;
  private final String senderAvatar;

  public ChatRoomMessageExtension(String senderNick, String senderAvatar) {
    this.senderNick = senderNick;
    this.senderAvatar = senderAvatar;
  }

  public String getSenderNick() {
    return senderNick;
  }

  public String getSenderAvatar() {
    return senderAvatar;
  }
}
