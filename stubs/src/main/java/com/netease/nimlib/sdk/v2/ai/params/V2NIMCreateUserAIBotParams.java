// Stand-in for the IM SDK's V2NIMCreateUserAIBotParams: a new bot
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMCreateUserAIBotParams {
  private String name;
  private String icon;

  public V2NIMCreateUserAIBotParams() {}

  public V2NIMCreateUserAIBotParams(String name, String icon) {
    this.name = name;
    this.icon = icon;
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
