// Stand-in for the IM SDK's V2NIMMessageListOption: which messages of a conversation to list (a time
// range, 0: open; newest first unless ASC; at most limit).
package com.netease.nimlib.sdk.v2.message.option;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;

public class V2NIMMessageListOption {
  private String conversationId;
  private int limit = 50;
  private long beginTime;
  private long endTime;
  private V2NIMMessageQueryDirection direction = V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC;

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public long getBeginTime() {
    return beginTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public V2NIMMessageQueryDirection getDirection() {
    return direction;
  }

  public static final class V2NIMMessageListOptionBuilder {
    private final V2NIMMessageListOption option = new V2NIMMessageListOption();

    private V2NIMMessageListOptionBuilder(String conversationId) {
      option.conversationId = conversationId;
    }

    public static V2NIMMessageListOptionBuilder builder(String conversationId) {
      return new V2NIMMessageListOptionBuilder(conversationId);
    }

    public V2NIMMessageListOptionBuilder withLimit(int limit) {
      option.limit = limit;
      return this;
    }

    public V2NIMMessageListOptionBuilder withBeginTime(long beginTime) {
      option.beginTime = beginTime;
      return this;
    }

    public V2NIMMessageListOptionBuilder withEndTime(long endTime) {
      option.endTime = endTime;
      return this;
    }

    public V2NIMMessageListOptionBuilder withDirection(V2NIMMessageQueryDirection direction) {
      option.direction = direction;
      return this;
    }

    public V2NIMMessageListOption build() {
      return option;
    }
  }
}
