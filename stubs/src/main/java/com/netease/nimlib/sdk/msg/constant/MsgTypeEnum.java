// Stand-in for the IM SDK's MsgTypeEnum: the kinds of message the kits send.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
  text(0),
  image(1),
  audio(2),
  notification(5),
  file(6),
  tip(10),
  custom(100);

  private final int value;

  MsgTypeEnum(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
