// Stand-in for the IM SDK's V2NIMMessageRefer: the reference that identifies a message
package com.netease.nimlib.coexist.sdk.v2.message;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;

public class V2NIMMessageRefer {
  private String senderId;
  private String receiverId;
  private String messageClientId;
  private String messageServerId;
  private V2NIMConversationType conversationType;
  private String conversationId;
  private long createTime;

  public V2NIMMessageRefer(String senderId, String receiverId, String messageClientId, String messageServerId, V2NIMConversationType conversationType, String conversationId, long createTime) {
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.messageClientId = messageClientId;
    this.messageServerId = messageServerId;
    this.conversationType = conversationType;
    this.conversationId = conversationId;
    this.createTime = createTime;
  }

  public String getSenderId() {
    return senderId;
  }

  public String getReceiverId() {
    return receiverId;
  }

  public String getMessageClientId() {
    return messageClientId;
  }

  public String getMessageServerId() {
    return messageServerId;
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
