// Stand-in for the IM SDK's NimUserInfo: an IM account's public profile.
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {
  private final String account;
  public String name;
  public String avatar;

  public NimUserInfo(String account, String name) {
    this.account = account;
    this.name = name;
  }

  public String getAccount() {
    return account;
  }

  public String getName() {
    return name;
  }

  public String getAvatar() {
    return avatar;
  }
}
