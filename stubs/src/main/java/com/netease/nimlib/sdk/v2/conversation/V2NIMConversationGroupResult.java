// Stand-in for the IM SDK's V2NIMConversationGroupResult: a created group
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;

public class V2NIMConversationGroupResult {
  private V2NIMConversationGroup group;

  public V2NIMConversationGroupResult(V2NIMConversationGroup group) {
    this.group = group;
  }

  public V2NIMConversationGroup getGroup() {
    return group;
  }
}
