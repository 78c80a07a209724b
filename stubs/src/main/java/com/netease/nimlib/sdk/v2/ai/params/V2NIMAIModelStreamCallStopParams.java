// Stand-in for the IM SDK's V2NIMAIModelStreamCallStopParams: which streaming AI call to stop
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMAIModelStreamCallStopParams {
  private String accountId;
  private String requestId;

  public V2NIMAIModelStreamCallStopParams() {}

  public V2NIMAIModelStreamCallStopParams(String accountId, String requestId) {
    this.accountId = accountId;
    this.requestId = requestId;
  }

  public String getAccountId() {
    return accountId;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
}
