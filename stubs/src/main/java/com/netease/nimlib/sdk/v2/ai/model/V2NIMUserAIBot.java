// Stand-in for the IM SDK's V2NIMUserAIBot: an AI bot a user created
package com.netease.nimlib.sdk.v2.ai.model;

public class V2NIMUserAIBot {
  private String accid;
  private String name;
  private String icon;
  private String token;
  private String qrCode;

  public V2NIMUserAIBot(String accid, String name, String icon, String token, String qrCode) {
    this.accid = accid;
    this.name = name;
    this.icon = icon;
    this.token = token;
    this.qrCode = qrCode;
  }

  public String getAccid() {
    return accid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getQrCode() {
    return qrCode;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }
}
