// Stand-in for the IM SDK's message events.
package com.netease.nimlib.sdk.v2.message;

import java.util.List;

public interface V2NIMMessageListener {
  void onSendMessage(V2NIMMessage message);

  void onReceiveMessages(List<V2NIMMessage> messages);

  void onReceiveP2PMessageReadReceipts(List<V2NIMP2PMessageReadReceipt> readReceipts);

  void onReceiveTeamMessageReadReceipts(List<V2NIMTeamMessageReadReceipt> readReceipts);

  void onMessageRevokeNotifications(List<V2NIMMessageRevokeNotification> revokeNotifications);

  void onMessagePinNotification(V2NIMMessagePinNotification pinNotification);

  void onMessageQuickCommentNotification(V2NIMMessageQuickCommentNotification notification);

  void onMessageDeletedNotifications(List<V2NIMMessageDeletedNotification> notifications);

  void onClearHistoryNotifications(List<V2NIMClearHistoryNotification> notifications);

  void onReceiveMessagesModified(List<V2NIMMessage> messages);
}
