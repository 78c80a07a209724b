// Stand-in for the IM SDK's V2NIMClearHistoryNotification: a conversation's history was cleared
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMClearHistoryNotification {
  private String conversationId;
  private long deleteTime;

  public V2NIMClearHistoryNotification(String conversationId, long deleteTime) {
    this.conversationId = conversationId;
    this.deleteTime = deleteTime;
  }

  public String getConversationId() {
    return conversationId;
  }

  public long getDeleteTime() {
    return deleteTime;
  }
}
