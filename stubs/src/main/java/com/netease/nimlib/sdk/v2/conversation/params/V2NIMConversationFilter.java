// Stand-in for the IM SDK's V2NIMConversationFilter: which conversations to count
package com.netease.nimlib.sdk.v2.conversation.params;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import java.util.List;

public class V2NIMConversationFilter {
  private List<V2NIMConversationType> conversationTypes;
  private String conversationGroupId;
  private boolean ignoreMuted;

  public V2NIMConversationFilter() {}

  public V2NIMConversationFilter(List<V2NIMConversationType> conversationTypes, String conversationGroupId, boolean ignoreMuted) {
    this.conversationTypes = conversationTypes;
    this.conversationGroupId = conversationGroupId;
    this.ignoreMuted = ignoreMuted;
  }

  public List<V2NIMConversationType> getConversationTypes() {
    return conversationTypes;
  }

  public void setConversationTypes(List<V2NIMConversationType> conversationTypes) {
    this.conversationTypes = conversationTypes;
  }

  public String getConversationGroupId() {
    return conversationGroupId;
  }

  public void setConversationGroupId(String conversationGroupId) {
    this.conversationGroupId = conversationGroupId;
  }

  public boolean isIgnoreMuted() {
    return ignoreMuted;
  }

  public void setIgnoreMuted(boolean ignoreMuted) {
    this.ignoreMuted = ignoreMuted;
  }
}
