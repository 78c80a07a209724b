// Stand-in for the IM SDK's V2NIMMessagePinNotification: a message was pinned or unpinned
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMMessagePinNotification {
  private boolean pinned;
  private V2NIMMessagePin pin;

  public V2NIMMessagePinNotification(boolean pinned, V2NIMMessagePin pin) {
    this.pinned = pinned;
    this.pin = pin;
  }

  public boolean isPinned() {
    return pinned;
  }

  public V2NIMMessagePin getPin() {
    return pin;
  }
}
