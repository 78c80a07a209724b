// Stand-in for the IM SDK's V2NIMClearHistoryNotification: a conversation's history cleared (on
// another device)
package com.netease.nimlib.sdk.v2.message;

public class V2NIMClearHistoryNotification {
  private final String conversationId;

  public V2NIMClearHistoryNotification(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getConversationId() {
    return conversationId;
  }
}
