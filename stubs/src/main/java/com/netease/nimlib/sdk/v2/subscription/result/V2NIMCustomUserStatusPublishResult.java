// Stand-in for the IM SDK's V2NIMCustomUserStatusPublishResult: a published status
package com.netease.nimlib.sdk.v2.subscription.result;

public class V2NIMCustomUserStatusPublishResult {
  private String uniqueId;
  private int statusType;
  private long publishTime;

  public V2NIMCustomUserStatusPublishResult(String uniqueId, int statusType, long publishTime) {
    this.uniqueId = uniqueId;
    this.statusType = statusType;
    this.publishTime = publishTime;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public int getStatusType() {
    return statusType;
  }

  public long getPublishTime() {
    return publishTime;
  }
}
