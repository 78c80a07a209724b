// Stand-in for the IM SDK's V2NIMUnsubscribeUserStatusOption: whose status to stop following
package com.netease.nimlib.sdk.v2.subscription.option;

import java.util.List;

public class V2NIMUnsubscribeUserStatusOption {
  private List<String> accountIds;

  public List<String> getAccountIds() {
    return accountIds;
  }
}
