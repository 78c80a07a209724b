// Stand-in for the IM SDK's V2NIMUser: a user's profile
package com.netease.nimlib.coexist.sdk.v2.user;

public class V2NIMUser {
  private String accountId;
  private String name;
  private String avatar;

  public V2NIMUser(String accountId, String name, String avatar) {
    this.accountId = accountId;
    this.name = name;
    this.avatar = avatar;
  }

  public String getAccountId() {
    return accountId;
  }

  public String getName() {
    return name;
  }

  public String getAvatar() {
    return avatar;
  }
}
