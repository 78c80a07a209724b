// Stand-in for the IM SDK's Friend: one friend of the account logged in, with the alias given them.
package com.netease.nimlib.sdk.friend.model;

public class Friend {
  private final String account;
  public String alias;
  public boolean notify = true;

  public Friend(String account) {
    this.account = account;
  }

  public String getAccount() {
    return account;
  }

  public String getAlias() {
    return alias;
  }
}
