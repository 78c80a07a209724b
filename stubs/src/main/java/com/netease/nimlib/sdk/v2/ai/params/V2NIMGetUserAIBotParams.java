// Stand-in for the IM SDK's V2NIMGetUserAIBotParams: which bot to get
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMGetUserAIBotParams {
  private String accid;

  public String getAccid() {
    return accid;
  }

  public void setAccid(String accid) {
    this.accid = accid;
  }
}
