// Stand-in for the IM SDK's cloud-conversation events.
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import java.util.List;

public interface V2NIMConversationListener {
  void onSyncStarted();

  void onSyncFinished();

  void onSyncFailed(V2NIMError error);

  void onConversationCreated(V2NIMConversation conversation);

  void onConversationDeleted(List<String> conversationIds);

  void onConversationChanged(List<V2NIMConversation> conversationList);

  void onTotalUnreadCountChanged(int unreadCount);

  void onUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount);

  void onConversationReadTimeUpdated(String conversationId, long readTime);
}
