// Stand-in for the IM SDK's V2NIMUserStatus: a user's published status
package com.netease.nimlib.sdk.v2.subscription.model;

public class V2NIMUserStatus {
  private String accountId;
  private int statusType;
  private String extension;

  public V2NIMUserStatus(String accountId, int statusType, String extension) {
    this.accountId = accountId;
    this.statusType = statusType;
    this.extension = extension;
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
}
