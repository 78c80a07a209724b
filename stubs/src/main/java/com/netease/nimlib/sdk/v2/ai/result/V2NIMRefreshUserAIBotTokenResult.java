// Stand-in for the IM SDK's V2NIMRefreshUserAIBotTokenResult: a bot's new token
package com.netease.nimlib.sdk.v2.ai.result;

public class V2NIMRefreshUserAIBotTokenResult {
  private String token;

  public V2NIMRefreshUserAIBotTokenResult(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
