// Stand-in for the IM SDK's V2NIMConversationFilter: which conversations to count (a group's)
package com.netease.nimlib.sdk.v2.conversation.params;

public class V2NIMConversationFilter {
  private String conversationGroupId;

  public String getConversationGroupId() {
    return conversationGroupId;
  }

  public void setConversationGroupId(String conversationGroupId) {
    this.conversationGroupId = conversationGroupId;
  }
}
