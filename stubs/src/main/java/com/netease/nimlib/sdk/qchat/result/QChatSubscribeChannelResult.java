// Stand-in for the IM SDK's QChatSubscribeChannelResult: carries the unread infos of the subscribed channels.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;
import java.util.List;

public class QChatSubscribeChannelResult {
  private final List<QChatUnreadInfo> unreadInfoList;

  public QChatSubscribeChannelResult(List<QChatUnreadInfo> unreadInfoList) {
    this.unreadInfoList = unreadInfoList;
  }

  public List<QChatUnreadInfo> getUnreadInfoList() {
    return unreadInfoList;
  }
}
