// Stand-in for the IM SDK's V2NIMAIUser: a digital human the AI service offers
package com.netease.nimlib.sdk.v2.ai.model;

public class V2NIMAIUser {
  private String accountId;
  private String name;

  public V2NIMAIUser(String accountId, String name) {
    this.accountId = accountId;
    this.name = name;
  }

  public String getAccountId() {
    return accountId;
  }

  public String getName() {
    return name;
  }
}
