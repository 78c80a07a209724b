// Stand-in for the IM SDK's RevokeMsgNotification: a message taken back by its sender.
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {
  private final IMMessage message;

  public RevokeMsgNotification(IMMessage message) {
    this.message = message;
  }

  public IMMessage getMessage() {
    return message;
  }
}
