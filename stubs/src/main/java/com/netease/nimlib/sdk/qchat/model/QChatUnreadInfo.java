// Stand-in for the IM SDK's QChat unread info of one channel.
package com.netease.nimlib.sdk.qchat.model;

public class QChatUnreadInfo {
  private final long serverId;
  private final long channelId;
  private final int unreadCount;
  private final int mentionedCount;

  public QChatUnreadInfo(long serverId, long channelId, int unreadCount, int mentionedCount) {
    this.serverId = serverId;
    this.channelId = channelId;
    this.unreadCount = unreadCount;
    this.mentionedCount = mentionedCount;
  }

  public long getServerId() {
    return serverId;
  }

  public long getChannelId() {
    return channelId;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public int getMentionedCount() {
    return mentionedCount;
  }
}
