// Stand-in for the IM SDK's V2NIMMessageDeletedNotification: a message was deleted
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMMessageDeletedNotification {
  private V2NIMMessageRefer messageRefer;

  public V2NIMMessageDeletedNotification(V2NIMMessageRefer messageRefer) {
    this.messageRefer = messageRefer;
  }

  public V2NIMMessageRefer getMessageRefer() {
    return messageRefer;
  }
}
