// Stand-in for the IM SDK's V2NIMMessageRefer: the reference that identifies a message
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

public class V2NIMMessageRefer {
  private final String senderId;
  private final String messageClientId;
  private final V2NIMConversationType conversationType;
  private final String conversationId;
  private final long createTime;

  public V2NIMMessageRefer(String senderId, String messageClientId, V2NIMConversationType conversationType,
      String conversationId, long createTime) {
    this.senderId = senderId;
    this.messageClientId = messageClientId;
    this.conversationType = conversationType;
    this.conversationId = conversationId;
    this.createTime = createTime;
  }

  public String getSenderId() {
    return senderId;
  }

  public String getMessageClientId() {
    return messageClientId;
  }

  public V2NIMConversationType getConversationType() {
    return conversationType;
  }

  public String getConversationId() {
    return conversationId;
  }

  public long getCreateTime() {
    return createTime;
  }
}
