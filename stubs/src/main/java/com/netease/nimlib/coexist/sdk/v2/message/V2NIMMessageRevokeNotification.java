// Stand-in for the IM SDK's V2NIMMessageRevokeNotification: a message was revoked (the coexist copy of the V2 type)
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMMessageRevokeNotification
    extends com.netease.nimlib.sdk.v2.message.V2NIMMessageRevokeNotification {
  private V2NIMMessageRefer messageRefer;

  public V2NIMMessageRevokeNotification(V2NIMMessageRefer messageRefer) {
    this.messageRefer = messageRefer;
  }

  public V2NIMMessageRefer getMessageRefer() {
    return messageRefer;
  }
}
