// Stand-in for the IM SDK's QChatSendMessageResult: carries the message as sent.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

public class QChatSendMessageResult {
  private final QChatMessage sentMessage;

  public QChatSendMessageResult(QChatMessage sentMessage) {
    this.sentMessage = sentMessage;
  }

  public QChatMessage getSentMessage() {
    return sentMessage;
  }
}
