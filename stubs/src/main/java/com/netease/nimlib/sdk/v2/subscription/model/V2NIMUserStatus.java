// Stand-in for the IM SDK's V2NIMUserStatus: a user's published status
package com.netease.nimlib.sdk.v2.subscription.model;

public class V2NIMUserStatus {
  private String accountId;
  private int statusType;
  private String extension;
  private long publishTime;

  public V2NIMUserStatus(String accountId, int statusType, String extension, long publishTime) {
    this.accountId = accountId;
    this.statusType = statusType;
    this.extension = extension;
    this.publishTime = publishTime;
  }

  public String getAccountId() {
    return accountId;
  }

  public int getStatusType() {
    return statusType;
  }

  public String getExtension() {
    return extension;
  }

  public long getPublishTime() {
    return publishTime;
  }
}
