// Stand-in for the IM SDK's V2NIMMessageListOption: which messages of a conversation to list, newest first, older than the anchor
package com.netease.nimlib.coexist.sdk.v2.message.option;

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;

public class V2NIMMessageListOption {
  private String conversationId;
  private V2NIMMessage anchorMessage;
  private int limit;

  public V2NIMMessageListOption() {}

  public V2NIMMessageListOption(String conversationId, V2NIMMessage anchorMessage, int limit) {
    this.conversationId = conversationId;
    this.anchorMessage = anchorMessage;
    this.limit = limit;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public V2NIMMessage getAnchorMessage() {
    return anchorMessage;
  }

  public void setAnchorMessage(V2NIMMessage anchorMessage) {
    this.anchorMessage = anchorMessage;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }
}
