// Stand-in for the IM SDK's V2NIMCustomUserStatusPublishResult: a published status
package com.netease.nimlib.sdk.v2.subscription.result;

public class V2NIMCustomUserStatusPublishResult {
  private int statusType;

  public V2NIMCustomUserStatusPublishResult(int statusType) {
    this.statusType = statusType;
  }

  public int getStatusType() {
    return statusType;
  }
}
