// Stand-in for the IM SDK's V2NIMClearHistoryNotification: a conversation's history was cleared
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMClearHistoryNotification {
  private String conversationId;

  public V2NIMClearHistoryNotification(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getConversationId() {
    return conversationId;
  }
}
