// Stand-in for the IM SDK's V2NIMUpdateUserAIBotParams: a bot's new name and icon
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMUpdateUserAIBotParams {
  private String accid;
  private String name;
  private String icon;

  public String getAccid() {
    return accid;
  }

  public void setAccid(String accid) {
    this.accid = accid;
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
}
