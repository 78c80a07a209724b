// Stand-in for the IM SDK's V2NIMUserStatusSubscribeResult: one followed account
package com.netease.nimlib.sdk.v2.subscription.result;

public class V2NIMUserStatusSubscribeResult {
  private String accountId;
  private long duration;
  private long subscribeTime;

  public V2NIMUserStatusSubscribeResult(String accountId, long duration, long subscribeTime) {
    this.accountId = accountId;
    this.duration = duration;
    this.subscribeTime = subscribeTime;
  }

  public String getAccountId() {
    return accountId;
  }

  public long getDuration() {
    return duration;
  }

  public long getSubscribeTime() {
    return subscribeTime;
  }
}
