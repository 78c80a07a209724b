// Stand-in for the IM SDK's V2NIMGetUserAIBotListResult: one page of bots and the token of the next
package com.netease.nimlib.sdk.v2.ai.result;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;
import java.util.List;

public class V2NIMGetUserAIBotListResult {
  private List<V2NIMUserAIBot> bots;
  private String nextToken;
  private boolean hasMore;

  public V2NIMGetUserAIBotListResult(List<V2NIMUserAIBot> bots, String nextToken, boolean hasMore) {
    this.bots = bots;
    this.nextToken = nextToken;
    this.hasMore = hasMore;
  }

  public List<V2NIMUserAIBot> getBots() {
    return bots;
  }

  public String getNextToken() {
    return nextToken;
  }

  public boolean isHasMore() {
    return hasMore;
  }
}
