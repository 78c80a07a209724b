// Stand-in for the IM SDK's QChat channel: the fields a channel carries.
package com.netease.nimlib.sdk.qchat.model;

public class QChatChannel {
  private final long serverId;
  private final long channelId;
  private final String name;
  private final String topic;

  public QChatChannel(long serverId, long channelId, String name, String topic) {
    this.serverId = serverId;
    this.channelId = channelId;
    this.name = name;
    this.topic = topic;
  }

  public long getServerId() {
    return serverId;
  }

  public long getChannelId() {
    return channelId;
  }

  public String getName() {
    return name;
  }

  public String getTopic() {
    return topic;
  }
}
