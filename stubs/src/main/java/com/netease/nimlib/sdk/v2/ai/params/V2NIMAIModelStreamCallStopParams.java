// Stand-in for the IM SDK's V2NIMAIModelStreamCallStopParams: which streaming AI call to stop
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMAIModelStreamCallStopParams {
  private String requestId;

  public String getRequestId() {
    return requestId;
  }
}
