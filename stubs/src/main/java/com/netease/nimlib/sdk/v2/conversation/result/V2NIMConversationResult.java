// Stand-in for the IM SDK's V2NIMConversationResult: one page of conversations
package com.netease.nimlib.sdk.v2.conversation.result;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import java.util.List;

public class V2NIMConversationResult {
  private long offset;
  private List<V2NIMConversation> conversationList;

  public V2NIMConversationResult(long offset, List<V2NIMConversation> conversationList) {
    this.offset = offset;
    this.conversationList = conversationList;
  }

  public long getOffset() {
    return offset;
  }

  public List<V2NIMConversation> getConversationList() {
    return conversationList;
  }
}
