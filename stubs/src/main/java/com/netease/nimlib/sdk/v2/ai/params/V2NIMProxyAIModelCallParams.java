// Stand-in for the IM SDK's V2NIMProxyAIModelCallParams: a request to an AI account's model
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMProxyAIModelCallParams {
  private String accountId;
  private String requestId;
  private String content;

  public V2NIMProxyAIModelCallParams(String accountId, String requestId, String content) {
    this.accountId = accountId;
    this.requestId = requestId;
    this.content = content;
  }

  public String getAccountId() {
    return accountId;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getContent() {
    return content;
  }
}
