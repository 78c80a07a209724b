// Stand-in for the IM SDK's QChatUpdateChannelResult: carries the updated channel.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

public class QChatUpdateChannelResult {
  private final QChatChannel channel;

  public QChatUpdateChannelResult(QChatChannel channel) {
    this.channel = channel;
  }

  public QChatChannel getChannel() {
    return channel;
  }
}
