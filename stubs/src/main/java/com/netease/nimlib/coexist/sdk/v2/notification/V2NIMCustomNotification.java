// Stand-in for the IM SDK's V2NIMCustomNotification: a custom notification
package com.netease.nimlib.coexist.sdk.v2.notification;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;

public class V2NIMCustomNotification {
  private String senderId;
  private String receiverId;
  private V2NIMConversationType conversationType;
  private String content;
  private long timestamp;

  public V2NIMCustomNotification(String senderId, String receiverId, V2NIMConversationType conversationType, String content, long timestamp) {
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.conversationType = conversationType;
    this.content = content;
    this.timestamp = timestamp;
  }

  public String getSenderId() {
    return senderId;
  }

  public String getReceiverId() {
    return receiverId;
  }

  public V2NIMConversationType getConversationType() {
    return conversationType;
  }

  public String getContent() {
    return content;
  }

  public long getTimestamp() {
    return timestamp;
  }
}
