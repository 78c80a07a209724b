// Stand-in for the IM SDK's V2NIMDeleteUserAIBotParams: which bot to delete
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMDeleteUserAIBotParams {
  private String accid;

  public String getAccid() {
    return accid;
  }

  public void setAccid(String accid) {
    this.accid = accid;
  }
}
