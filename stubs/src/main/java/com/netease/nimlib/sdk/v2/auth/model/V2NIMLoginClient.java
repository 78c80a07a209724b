// Stand-in for the IM SDK's V2NIMLoginClient: another device logged in to the same account
package com.netease.nimlib.sdk.v2.auth.model;

public class V2NIMLoginClient {
  private final int type;
  private final String os;

  public V2NIMLoginClient(int type, String os) {
    this.type = type;
    this.os = os;
  }

  public int getType() {
    return type;
  }

  public String getOs() {
    return os;
  }
}
