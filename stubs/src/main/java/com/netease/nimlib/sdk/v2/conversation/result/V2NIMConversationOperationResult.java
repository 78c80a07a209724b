// Stand-in for the IM SDK's V2NIMConversationOperationResult: a conversation an operation failed for
package com.netease.nimlib.sdk.v2.conversation.result;

public class V2NIMConversationOperationResult {
  private String conversationId;

  public V2NIMConversationOperationResult(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getConversationId() {
    return conversationId;
  }
}
