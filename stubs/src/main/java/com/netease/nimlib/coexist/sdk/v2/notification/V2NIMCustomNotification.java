// Stand-in for the IM SDK's V2NIMCustomNotification: a custom notification
package com.netease.nimlib.coexist.sdk.v2.notification;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;

public class V2NIMCustomNotification {
  private V2NIMConversationType conversationType;
  private String content;

  public V2NIMCustomNotification(V2NIMConversationType conversationType, String content) {
    this.conversationType = conversationType;
    this.content = content;
  }

  public V2NIMConversationType getConversationType() {
    return conversationType;
  }

  public String getContent() {
    return content;
  }
}
