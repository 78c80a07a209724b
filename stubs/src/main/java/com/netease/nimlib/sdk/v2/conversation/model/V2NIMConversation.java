// Stand-in for the IM SDK's V2NIMConversation: a conversation with its unread count, groups and
// latest message
package com.netease.nimlib.sdk.v2.conversation.model;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import java.util.List;

public class V2NIMConversation {
  private String conversationId;
  private V2NIMConversationType type;
  private String name;
  private int unreadCount;
  private List<String> groupIds;
  private long updateTime;
  private V2NIMLastMessage lastMessage;

  public V2NIMConversation(String conversationId, V2NIMConversationType type, String name, int unreadCount, List<String> groupIds, long updateTime) {
    this.conversationId = conversationId;
    this.type = type;
    this.name = name;
    this.unreadCount = unreadCount;
    this.groupIds = groupIds;
    this.updateTime = updateTime;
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

  public int getUnreadCount() {
    return unreadCount;
  }

  public List<String> getGroupIds() {
    return groupIds;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  /** The latest message, or null. */
  public V2NIMLastMessage getLastMessage() {
    return lastMessage;
  }

  public void setLastMessage(V2NIMLastMessage lastMessage) {
    this.lastMessage = lastMessage;
  }
}
