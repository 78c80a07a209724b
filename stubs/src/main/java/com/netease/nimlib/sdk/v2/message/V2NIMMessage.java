// Stand-in for the IM SDK's V2NIMMessage: a message of a conversation as the account logged in sees
// it (made from the in-memory server's messages by V2NIMMessageService).
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

public class V2NIMMessage {
  private final V2NIMMessageRefer refer;
  private final V2NIMMessageType messageType;
  private final String text;
  private final V2NIMMessageAttachment attachment;

  public V2NIMMessage(V2NIMMessageRefer refer, V2NIMMessageType messageType, String text,
      V2NIMMessageAttachment attachment) {
    this.refer = refer;
    this.messageType = messageType;
    this.text = text;
    this.attachment = attachment;
  }

  public V2NIMMessageRefer getMessageRefer() {
    return refer;
  }

  public String getMessageClientId() {
    return refer.getMessageClientId();
  }

  public String getSenderId() {
    return refer.getSenderId();
  }

  public V2NIMConversationType getConversationType() {
    return refer.getConversationType();
  }

  public String getConversationId() {
    return refer.getConversationId();
  }

  public long getCreateTime() {
    return refer.getCreateTime();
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
}
