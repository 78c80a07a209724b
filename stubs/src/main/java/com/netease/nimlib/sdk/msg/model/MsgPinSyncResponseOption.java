// Stand-in for the IM SDK's MsgPinSyncResponseOption: a pin added or removed on a message.
package com.netease.nimlib.sdk.msg.model;

public class MsgPinSyncResponseOption {
  private final IMMessage message;
  private final MsgPinOption pinOption;

  public MsgPinSyncResponseOption(IMMessage message, MsgPinOption pinOption) {
    this.message = message;
    this.pinOption = pinOption;
  }

  public IMMessage getMessage() {
    return message;
  }

  public MsgPinOption getPinOption() {
    return pinOption;
  }
}
