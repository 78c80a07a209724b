// Stand-in for the IM SDK's SessionTypeEnum: one-to-one, team or chatroom conversation (None: no
// conversation).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
  None(-1),
  P2P(0),
  Team(1),
  ChatRoom(2);

  private final int value;

  SessionTypeEnum(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
