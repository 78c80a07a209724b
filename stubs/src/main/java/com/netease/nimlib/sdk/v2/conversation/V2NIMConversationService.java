// Stand-in for the IM SDK's cloud conversations: the recent conversations of the account logged in
// on the one in-memory IM server (stubs.im.ImStore), their unread counts, and their changes told to
// the listeners (on the main thread), with the latest message.
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLastMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.im.ImStore;

public class V2NIMConversationService {
  private final List<V2NIMConversationListener> listeners = new CopyOnWriteArrayList<>();
  private final Observer<List<RecentContact>> changed = list -> {
    List<V2NIMConversation> out = new ArrayList<>();
    for (RecentContact c : list) {
      out.add(conversation(c));
    }
    int total = ImStore.get().totalUnread();
    for (V2NIMConversationListener l : listeners) {
      l.onConversationChanged(out);
      l.onTotalUnreadCountChanged(total);
    }
  };

  public void addConversationListener(V2NIMConversationListener listener) {
    listeners.add(listener);
    ImStore.get().observe(ImStore.RECENT, changed, true);
  }

  public void removeConversationListener(V2NIMConversationListener listener) {
    listeners.remove(listener);
  }

  private static V2NIMConversation conversation(RecentContact c) {
    String id = V2NIMConversationIdUtil.conversationId(c.getContactId(), c.getSessionType());
    V2NIMConversation conversation = new V2NIMConversation(id, V2NIMConversationIdUtil.type(c.getSessionType()),
        c.getContactId(), c.getUnreadCount(), new ArrayList<>(), c.getTime());
    List<IMMessage> last = c.getRecentMessageId() == null ? List.of()
        : ImStore.get().messagesByUuid(List.of(c.getRecentMessageId()));
    if (!last.isEmpty()) {
      V2NIMMessage m = V2NIMMessageService.message(last.get(0));
      conversation.setLastMessage(new V2NIMLastMessage(m.getMessageRefer(), m.getAttachment()));
    }
    return conversation;
  }

  /** The summed unread count of the conversations of the account logged in. */
  public void getUnreadCountByIds(List<String> conversationIds, V2NIMSuccessCallback<Integer> success,
      V2NIMFailureCallback failure) {
    if (ImStore.get().account() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    int count = 0;
    for (RecentContact c : ImStore.get().recentList(null, Integer.MAX_VALUE)) {
      if (conversationIds.contains(V2NIMConversationIdUtil.conversationId(c.getContactId(), c.getSessionType()))) {
        count += c.getUnreadCount();
      }
    }
    success.onSuccess(count);
  }

  public void clearUnreadCountByIds(List<String> conversationIds, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    if (ImStore.get().account() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    for (String id : conversationIds) {
      String target = V2NIMConversationIdUtil.conversationTargetId(id);
      if (target != null) {
        ImStore.get().clearUnread(target,
            V2NIMConversationIdUtil.sessionType(V2NIMConversationIdUtil.conversationType(id)));
      }
    }
    success.onSuccess(null);
  }
}
