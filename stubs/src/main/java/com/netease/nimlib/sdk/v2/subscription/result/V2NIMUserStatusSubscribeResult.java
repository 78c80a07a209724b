// Stand-in for the IM SDK's V2NIMUserStatusSubscribeResult: one followed account
package com.netease.nimlib.sdk.v2.subscription.result;

public class V2NIMUserStatusSubscribeResult {
  private long duration;
  private long subscribeTime;

  public V2NIMUserStatusSubscribeResult(long duration, long subscribeTime) {
    this.duration = duration;
    this.subscribeTime = subscribeTime;
  }

  public long getDuration() {
    return duration;
  }

  public long getSubscribeTime() {
    return subscribeTime;
  }
}
