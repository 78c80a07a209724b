// Stand-in for the IM SDK's QChatDeleteMessageResult: carries the deleted message.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

public class QChatDeleteMessageResult {
  private final QChatMessage message;

  public QChatDeleteMessageResult(QChatMessage message) {
    this.message = message;
  }

  public QChatMessage getMessage() {
    return message;
  }
}
