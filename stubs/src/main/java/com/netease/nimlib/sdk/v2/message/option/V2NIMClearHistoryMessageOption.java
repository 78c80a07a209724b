// Stand-in for the IM SDK's V2NIMClearHistoryMessageOption: the conversation whose history to clear.
package com.netease.nimlib.sdk.v2.message.option;

public class V2NIMClearHistoryMessageOption {
  private final String conversationId;

  private V2NIMClearHistoryMessageOption(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getConversationId() {
    return conversationId;
  }

  public static final class V2NIMClearHistoryMessageOptionBuilder {
    private final String conversationId;

    private V2NIMClearHistoryMessageOptionBuilder(String conversationId) {
      this.conversationId = conversationId;
    }

    public static V2NIMClearHistoryMessageOptionBuilder builder(String conversationId) {
      return new V2NIMClearHistoryMessageOptionBuilder(conversationId);
    }

    public V2NIMClearHistoryMessageOption build() {
      return new V2NIMClearHistoryMessageOption(conversationId);
    }
  }
}
