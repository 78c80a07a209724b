// Stand-in for the IM SDK's V2NIMSubscribeUserStatusOption: whose status to follow, for how long (s), and whether to get the current status at once
package com.netease.nimlib.sdk.v2.subscription.option;

import java.util.List;

public class V2NIMSubscribeUserStatusOption {
  private List<String> accountIds;
  private long duration;
  private boolean immediateSync;

  public V2NIMSubscribeUserStatusOption() {}

  public V2NIMSubscribeUserStatusOption(List<String> accountIds, long duration, boolean immediateSync) {
    this.accountIds = accountIds;
    this.duration = duration;
    this.immediateSync = immediateSync;
  }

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

  public boolean isImmediateSync() {
    return immediateSync;
  }

  public void setImmediateSync(boolean immediateSync) {
    this.immediateSync = immediateSync;
  }
}
