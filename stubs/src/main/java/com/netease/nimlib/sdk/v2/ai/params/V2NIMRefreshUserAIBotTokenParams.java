// Stand-in for the IM SDK's V2NIMRefreshUserAIBotTokenParams: which bot gets a new token
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMRefreshUserAIBotTokenParams {
  private String accid;

  public String getAccid() {
    return accid;
  }

  public void setAccid(String accid) {
    this.accid = accid;
  }
}
