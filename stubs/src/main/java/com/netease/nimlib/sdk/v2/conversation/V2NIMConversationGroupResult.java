// Stand-in for the IM SDK's V2NIMConversationGroupResult: a created group and the conversations that could not join it
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import java.util.List;

public class V2NIMConversationGroupResult {
  private V2NIMConversationGroup group;
  private List<V2NIMConversationOperationResult> failedList;

  public V2NIMConversationGroupResult(V2NIMConversationGroup group, List<V2NIMConversationOperationResult> failedList) {
    this.group = group;
    this.failedList = failedList;
  }

  public V2NIMConversationGroup getGroup() {
    return group;
  }

  public List<V2NIMConversationOperationResult> getFailedList() {
    return failedList;
  }
}
