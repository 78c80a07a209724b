// Stand-in for the IM SDK's RevokeMsgNotification: a message taken back by its sender.
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {
  private final IMMessage message;
  private final String revokeAccount;

  public RevokeMsgNotification(IMMessage message, String revokeAccount) {
    this.message = message;
    this.revokeAccount = revokeAccount;
  }

  public IMMessage getMessage() {
    return message;
  }

  public String getRevokeAccount() {
    return revokeAccount;
  }
}
