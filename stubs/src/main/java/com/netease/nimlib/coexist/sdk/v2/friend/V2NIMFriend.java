// Stand-in for the IM SDK's V2NIMFriend: a friend of the logged-in account
package com.netease.nimlib.coexist.sdk.v2.friend;

import com.netease.nimlib.coexist.sdk.v2.user.V2NIMUser;

public class V2NIMFriend {
  private String accountId;
  private String alias;
  private V2NIMUser userProfile;

  public V2NIMFriend(String accountId, String alias, V2NIMUser userProfile) {
    this.accountId = accountId;
    this.alias = alias;
    this.userProfile = userProfile;
  }

  public String getAccountId() {
    return accountId;
  }

  public String getAlias() {
    return alias;
  }

  public V2NIMUser getUserProfile() {
    return userProfile;
  }
}
