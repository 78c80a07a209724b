// Stand-in for the IM SDK's V2NIMGetUserAIBotListParams: one page of the bot list
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMGetUserAIBotListParams {
  private String pageToken;
  private int limit;

  public String getPageToken() {
    return pageToken;
  }

  public void setPageToken(String pageToken) {
    this.pageToken = pageToken;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }
}
