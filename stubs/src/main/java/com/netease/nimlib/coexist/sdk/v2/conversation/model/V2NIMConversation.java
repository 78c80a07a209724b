// Stand-in for the IM SDK's cloud conversation: a conversation and its unread count.
package com.netease.nimlib.coexist.sdk.v2.conversation.model;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;

public class V2NIMConversation extends V2NIMBaseConversation {
  private final int unreadCount;

  public V2NIMConversation(String conversationId, V2NIMConversationType type, String name, int unreadCount) {
    super(conversationId, type, name);
    this.unreadCount = unreadCount;
  }

  public int getUnreadCount() {
    return unreadCount;
  }
}
