// Stand-in for the IM SDK's message: who sent what to which conversation, and its server extension (JSON). The sender, ids and
// conversation are filled in when the message is sent (stubs.im2.Bridge, over stubs.im.ImStore).
package com.netease.nimlib.coexist.sdk.v2.message;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType;
import stubs.im2.Bridge;

public class V2NIMMessage {
  String messageClientId;
  String messageServerId;
  String senderId;
  String receiverId;
  V2NIMConversationType conversationType;
  String conversationId;
  V2NIMMessageType messageType;
  String text;
  V2NIMMessageAttachment attachment;
  long createTime;
  String serverExtension;

  public V2NIMMessage(V2NIMMessageType messageType, String text, V2NIMMessageAttachment attachment) {
    this.messageType = messageType;
    this.text = text;
    this.attachment = attachment;
  }

  /** A message as the server hands it to one account. */
  public V2NIMMessage(String messageClientId, String messageServerId, String senderId, String receiverId,
      V2NIMConversationType conversationType, String conversationId, V2NIMMessageType messageType,
      String text, V2NIMMessageAttachment attachment, long createTime) {
    this(messageType, text, attachment);
    this.messageClientId = messageClientId;
    this.messageServerId = messageServerId;
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.conversationType = conversationType;
    this.conversationId = conversationId;
    this.createTime = createTime;
  }

  public String getMessageClientId() {
    return messageClientId;
  }

  public String getSenderId() {
    return senderId;
  }

  public V2NIMConversationType getConversationType() {
    return conversationType;
  }

  public String getConversationId() {
    return conversationId;
  }

  public V2NIMMessageType getMessageType() {
    return messageType;
  }

  public String getText() {
    return text;
  }

  public V2NIMMessageAttachment getAttachment() {
    return attachment;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getServerExtension() {
    return serverExtension;
  }

  public void setServerExtension(String serverExtension) {
    this.serverExtension = serverExtension;
  }

  /** Whether the logged-in account sent it. */
  public boolean isSelf() {
    return senderId != null && senderId.equals(Bridge.me());
  }

  public V2NIMMessageRefer getMessageRefer() {
    return new V2NIMMessageRefer(senderId, receiverId, messageClientId, messageServerId,
        conversationType, conversationId, createTime);
  }
}
