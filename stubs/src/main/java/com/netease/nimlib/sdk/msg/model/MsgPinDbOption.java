// Stand-in for the IM SDK's MsgPinDbOption: a pinned message's id with its pin.
package com.netease.nimlib.sdk.msg.model;

public class MsgPinDbOption {
  private final String uuid;
  private final MsgPinOption pinOption;

  public MsgPinDbOption(String uuid, MsgPinOption pinOption) {
    this.uuid = uuid;
    this.pinOption = pinOption;
  }

  public String getUuid() {
    return uuid;
  }

  public MsgPinOption getPinOption() {
    return pinOption;
  }
}
