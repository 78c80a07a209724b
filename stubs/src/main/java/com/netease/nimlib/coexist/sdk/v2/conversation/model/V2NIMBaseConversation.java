// Stand-in for the IM SDK's common part of a conversation: its id, type and shown name.
package com.netease.nimlib.coexist.sdk.v2.conversation.model;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;

public class V2NIMBaseConversation {
  private final String conversationId;
  private final V2NIMConversationType type;
  private final String name;

  public V2NIMBaseConversation(String conversationId, V2NIMConversationType type, String name) {
    this.conversationId = conversationId;
    this.type = type;
    this.name = name;
  }

  public String getConversationId() {
    return conversationId;
  }

  public V2NIMConversationType getType() {
    return type;
  }

  public String getName() {
    return name;
  }
}
