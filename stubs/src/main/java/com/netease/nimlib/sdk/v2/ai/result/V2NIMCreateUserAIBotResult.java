// Stand-in for the IM SDK's V2NIMCreateUserAIBotResult: the created bot's account and token
package com.netease.nimlib.sdk.v2.ai.result;

public class V2NIMCreateUserAIBotResult {
  private String accid;
  private String token;

  public V2NIMCreateUserAIBotResult(String accid, String token) {
    this.accid = accid;
    this.token = token;
  }

  public String getAccid() {
    return accid;
  }

  public String getToken() {
    return token;
  }
}
