// Stand-in for the IM SDK's ChatRoomMemberUpdate: what a member changes about itself in a chatroom.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMemberUpdate {
  private String nick;
  private boolean needSave;

  public String getNick() {
    return nick;
  }

  public void setNick(String nick) {
    this.nick = nick;
  }

  /** Whether the change outlives the member's stay in the room. */
  public boolean isNeedSave() {
    return needSave;
  }

  public void setNeedSave(boolean needSave) {
    this.needSave = needSave;
  }
}
