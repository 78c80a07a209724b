// Stand-in for the IM SDK's V2NIMClearHistoryMessageOption: which conversation's history to clear
package com.netease.nimlib.coexist.sdk.v2.message.option;

public class V2NIMClearHistoryMessageOption {
  private String conversationId;

  public V2NIMClearHistoryMessageOption() {}

  public V2NIMClearHistoryMessageOption(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }
}
