// Stand-in for the IM SDK's QChat message: who sent what to which channel.
package com.netease.nimlib.sdk.qchat.model;

public class QChatMessage {
  private final long qChatServerId;
  private final long qChatChannelId;
  private final String fromAccount;
  private final String content;

  public QChatMessage(long qChatServerId, long qChatChannelId, String fromAccount, String content) {
    this.qChatServerId = qChatServerId;
    this.qChatChannelId = qChatChannelId;
    this.fromAccount = fromAccount;
    this.content = content;
  }

  public long getQChatServerId() {
    return qChatServerId;
  }

  public long getQChatChannelId() {
    return qChatChannelId;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public String getContent() {
    return content;
  }
}
