// Stand-in for the IM SDK's V2NIMTeamMessageReadReceipt: the read counts of a team message
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMTeamMessageReadReceipt {
  private String conversationId;
  private String messageClientId;
  private int readCount;
  private int unreadCount;

  public V2NIMTeamMessageReadReceipt(String conversationId, String messageClientId, int readCount, int unreadCount) {
    this.conversationId = conversationId;
    this.messageClientId = messageClientId;
    this.readCount = readCount;
    this.unreadCount = unreadCount;
  }

  public String getConversationId() {
    return conversationId;
  }

  public String getMessageClientId() {
    return messageClientId;
  }

  public int getReadCount() {
    return readCount;
  }

  public int getUnreadCount() {
    return unreadCount;
  }
}
