// Stand-in for the IM SDK's V2NIMAIModelCallResult: the answer to a proxied AI model call
package com.netease.nimlib.sdk.v2.ai.model;

public class V2NIMAIModelCallResult {
  private String accountId;
  private String requestId;
  private int code;
  private String content;

  public V2NIMAIModelCallResult(String accountId, String requestId, int code, String content) {
    this.accountId = accountId;
    this.requestId = requestId;
    this.code = code;
    this.content = content;
  }

  public String getAccountId() {
    return accountId;
  }

  public String getRequestId() {
    return requestId;
  }

  public int getCode() {
    return code;
  }

  public String getContent() {
    return content;
  }
}
