// Stand-in for the IM SDK's EnterChatRoomData: how the account logged in enters a chatroom (nick,
// avatar, tags; the auth type is only kept and the auth provider never asked: the in-memory server
// admits the account logged in).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.ChatRoomAuthProvider;

public class EnterChatRoomData {
  private final String roomId;
  private String nick;
  private String avatar;
  private String tags;
  private String notifyTargetTags;
  private int loginAuthType;

  public EnterChatRoomData(String roomId) {
    this.roomId = roomId;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getNick() {
    return nick;
  }

  public void setNick(String nick) {
    this.nick = nick;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getTags() {
    return tags;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public String getNotifyTargetTags() {
    return notifyTargetTags;
  }

  public void setNotifyTargetTags(String notifyTargetTags) {
    this.notifyTargetTags = notifyTargetTags;
  }

  public int getLoginAuthType() {
    return loginAuthType;
  }

  public void setLoginAuthType(int loginAuthType) {
    this.loginAuthType = loginAuthType;
  }

  public void setChatRoomAuthProvider(ChatRoomAuthProvider authProvider) {}

  /** Entering without the IM login: the stand-in's rooms are entered by the account logged in only. */
  public boolean isIndependentMode() {
    return false;
  }
}
