// Stand-in for the IM SDK's V2NIMMessagePin: a pinned message
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMMessagePin {
  private V2NIMMessageRefer messageRefer;
  private String operatorId;
  private String serverExtension;
  private long createTime;

  public V2NIMMessagePin(V2NIMMessageRefer messageRefer, String operatorId, String serverExtension, long createTime) {
    this.messageRefer = messageRefer;
    this.operatorId = operatorId;
    this.serverExtension = serverExtension;
    this.createTime = createTime;
  }

  public V2NIMMessageRefer getMessageRefer() {
    return messageRefer;
  }

  public String getOperatorId() {
    return operatorId;
  }

  public String getServerExtension() {
    return serverExtension;
  }

  public long getCreateTime() {
    return createTime;
  }
}
