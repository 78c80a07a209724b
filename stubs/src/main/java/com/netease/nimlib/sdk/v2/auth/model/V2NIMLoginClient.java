// Stand-in for the IM SDK's V2NIMLoginClient: another device logged in to the same account
package com.netease.nimlib.sdk.v2.auth.model;

public class V2NIMLoginClient {
  private String clientId;

  public V2NIMLoginClient(String clientId) {
    this.clientId = clientId;
  }

  public String getClientId() {
    return clientId;
  }
}
