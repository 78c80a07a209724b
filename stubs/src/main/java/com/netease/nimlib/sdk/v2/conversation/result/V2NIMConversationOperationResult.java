// Stand-in for the IM SDK's V2NIMConversationOperationResult: a conversation an operation failed for
package com.netease.nimlib.sdk.v2.conversation.result;

import com.netease.nimlib.sdk.v2.V2NIMError;

public class V2NIMConversationOperationResult {
  private String conversationId;
  private V2NIMError error;

  public V2NIMConversationOperationResult(String conversationId, V2NIMError error) {
    this.conversationId = conversationId;
    this.error = error;
  }

  public String getConversationId() {
    return conversationId;
  }

  public V2NIMError getError() {
    return error;
  }
}
