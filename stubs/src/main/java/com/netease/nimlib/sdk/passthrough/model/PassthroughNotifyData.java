// Stand-in for the IM SDK's PassthroughNotifyData: a notification an app server pushed to this
// account through the IM server (its sender account, if any, and its text body).
package com.netease.nimlib.sdk.passthrough.model;

public class PassthroughNotifyData {
  private final String fromAccid;
  private final String body;

  public PassthroughNotifyData(String fromAccid, String body) {
    this.fromAccid = fromAccid;
    this.body = body;
  }

  public String getFromAccid() {
    return fromAccid;
  }

  public String getBody() {
    return body;
  }
}
