// Stand-in for the IM SDK's V2NIMSubscribeUserStatusOption: whose status to follow, for how long (s)
package com.netease.nimlib.sdk.v2.subscription.option;

import java.util.List;

public class V2NIMSubscribeUserStatusOption {
  private List<String> accountIds;
  private long duration;

  public List<String> getAccountIds() {
    return accountIds;
  }

  public void setAccountIds(List<String> accountIds) {
    this.accountIds = accountIds;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }
}
