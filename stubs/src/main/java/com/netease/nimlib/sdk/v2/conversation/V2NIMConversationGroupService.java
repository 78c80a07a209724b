// Stand-in for the IM SDK's conversation groups: each account's groups of its conversations (the
// recent conversations of the one IM server, stubs.im.ImStore), their conversation lists and unread
// counts. Group events reach the listeners on the main thread.
package com.netease.nimlib.sdk.v2.conversation;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import stubs.im.ImStore;

public class V2NIMConversationGroupService {
  private static final class Group {
    String name;
    String serverExtension;
    final long createTime = System.currentTimeMillis();
    long updateTime = createTime;
    final Set<String> conversationIds = new LinkedHashSet<>();
  }

  /** account -> group id -> group */
  private final Map<String, Map<String, Group>> groups = new HashMap<>();
  private final Map<String, Set<V2NIMConversationFilter>> unreadSubscriptions = new HashMap<>();
  private final List<V2NIMConversationGroupListener> listeners = new CopyOnWriteArrayList<>();
  private long groupIds;

  public void addConversationGroupListener(V2NIMConversationGroupListener listener) {
    listeners.add(listener);
  }

  public void removeConversationGroupListener(V2NIMConversationGroupListener listener) {
    listeners.remove(listener);
  }

  private void tell(Consumer<V2NIMConversationGroupListener> event) {
    new Handler(Looper.getMainLooper()).post(() -> {
      for (V2NIMConversationGroupListener l : listeners) {
        event.accept(l);
      }
    });
  }

  private Map<String, Group> mine(V2NIMFailureCallback failure) {
    String me = ImStore.get().account();
    if (me == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return null;
    }
    // Groups are kept only in this object's memory, per logged-in account, not on the server as in
    // the SDK, so other devices never see them and they are lost with this object.
    return groups.computeIfAbsent(me, k -> new LinkedHashMap<>());
  }

  private Group group(String groupId, V2NIMFailureCallback failure) {
    Map<String, Group> mine = mine(failure);
    Group group = mine == null ? null : mine.get(groupId);
    if (mine != null && group == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_FOUND, "no group " + groupId));
    }
    return group;
  }

  private static V2NIMConversationGroup info(String id, Group g) {
    return new V2NIMConversationGroup(id, g.name, g.serverExtension, g.createTime, g.updateTime);
  }

  /** The logged-in account's conversations, newest first, by id. */
  private Map<String, V2NIMConversation> conversations() {
    String me = ImStore.get().account();
    Map<String, V2NIMConversation> out = new LinkedHashMap<>();
    for (RecentContact c : ImStore.get().recentList(null, Integer.MAX_VALUE)) {
      String id = V2NIMConversationIdUtil.conversationId(c.getContactId(), c.getSessionType());
      List<String> groupIdsOf = new ArrayList<>();
      for (Map.Entry<String, Group> e : groups.getOrDefault(me, Map.of()).entrySet()) {
        if (e.getValue().conversationIds.contains(id)) {
          groupIdsOf.add(e.getKey());
        }
      }
      out.put(id, new V2NIMConversation(id, V2NIMConversationIdUtil.type(c.getSessionType()), c.getContactId(),
          c.getUnreadCount(), groupIdsOf, c.getTime()));
    }
    return out;
  }

  /** Adds the known conversations to the group and returns those that are not known. */
  private List<V2NIMConversationOperationResult> add(Group group, List<String> ids, List<V2NIMConversation> added) {
    List<V2NIMConversationOperationResult> failed = new ArrayList<>();
    Map<String, V2NIMConversation> known = conversations();
    for (String id : ids == null ? List.<String>of() : ids) {
      if (known.containsKey(id)) {
        group.conversationIds.add(id);
        added.add(known.get(id));
      } else {
        failed.add(new V2NIMConversationOperationResult(id));
      }
    }
    return failed;
  }

  public synchronized void createConversationGroup(String name, String serverExtension, List<String> conversationIds,
      V2NIMSuccessCallback<V2NIMConversationGroupResult> success, V2NIMFailureCallback failure) {
    Map<String, Group> mine = mine(failure);
    if (mine == null) {
      return;
    }
    Group group = new Group();
    group.name = name;
    group.serverExtension = serverExtension;
    // Group ids come from one local counter shared by all accounts, so they are "1", "2" and so on
    // in creation order, not ids the server issues.
    String id = String.valueOf(++groupIds);
    mine.put(id, group);
    add(group, conversationIds, new ArrayList<>());
    V2NIMConversationGroup info = info(id, group);
    success.onSuccess(new V2NIMConversationGroupResult(info));
    tell(l -> l.onConversationGroupCreated(info));
  }

  public synchronized void deleteConversationGroup(String groupId, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    if (group(groupId, failure) != null) {
      mine(failure).remove(groupId);
      success.onSuccess(null);
      tell(l -> l.onConversationGroupDeleted(groupId));
    }
  }

  public synchronized void updateConversationGroup(String groupId, String name, String serverExtension,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    Group group = group(groupId, failure);
    if (group == null) {
      return;
    }
    if (name != null) {
      group.name = name;
    }
    if (serverExtension != null) {
      group.serverExtension = serverExtension;
    }
    group.updateTime = System.currentTimeMillis();
    V2NIMConversationGroup info = info(groupId, group);
    success.onSuccess(null);
    tell(l -> l.onConversationGroupChanged(info));
  }

  public synchronized void addConversationsToGroup(String groupId, List<String> conversationIds,
      V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> success, V2NIMFailureCallback failure) {
    Group group = group(groupId, failure);
    if (group == null) {
      return;
    }
    List<V2NIMConversation> added = new ArrayList<>();
    success.onSuccess(add(group, conversationIds, added));
    tell(l -> l.onConversationsAddedToGroup(groupId, added));
  }

  public synchronized void removeConversationsFromGroup(String groupId, List<String> conversationIds,
      V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> success, V2NIMFailureCallback failure) {
    Group group = group(groupId, failure);
    if (group == null) {
      return;
    }
    List<String> removed = new ArrayList<>();
    List<V2NIMConversationOperationResult> failed = new ArrayList<>();
    for (String id : conversationIds) {
      if (group.conversationIds.remove(id)) {
        removed.add(id);
      } else {
        failed.add(new V2NIMConversationOperationResult(id));
      }
    }
    success.onSuccess(failed);
    tell(l -> l.onConversationsRemovedFromGroup(groupId, removed));
  }

  public synchronized void getConversationGroup(String groupId, V2NIMSuccessCallback<V2NIMConversationGroup> success,
      V2NIMFailureCallback failure) {
    Group group = group(groupId, failure);
    if (group != null) {
      success.onSuccess(info(groupId, group));
    }
  }

  public synchronized void getConversationGroupList(V2NIMSuccessCallback<List<V2NIMConversationGroup>> success,
      V2NIMFailureCallback failure) {
    getConversationGroupListByIds(null, success, failure);
  }

  /** The groups with the given ids (all groups for null), in creation order. */
  public synchronized void getConversationGroupListByIds(List<String> groupIdList,
      V2NIMSuccessCallback<List<V2NIMConversationGroup>> success, V2NIMFailureCallback failure) {
    Map<String, Group> mine = mine(failure);
    if (mine == null) {
      return;
    }
    List<V2NIMConversationGroup> out = new ArrayList<>();
    for (Map.Entry<String, Group> e : mine.entrySet()) {
      if (groupIdList == null || groupIdList.contains(e.getKey())) {
        out.add(info(e.getKey(), e.getValue()));
      }
    }
    success.onSuccess(out);
  }

  /** The group's conversations, newest first, from index offset on. */
  public synchronized void getConversationListByGroupId(String groupId, long offset, int limit,
      V2NIMSuccessCallback<V2NIMConversationResult> success, V2NIMFailureCallback failure) {
    Group group = group(groupId, failure);
    if (group == null) {
      return;
    }
    List<V2NIMConversation> all = new ArrayList<>();
    for (V2NIMConversation c : conversations().values()) {
      if (group.conversationIds.contains(c.getConversationId())) {
        all.add(c);
      }
    }
    int from = (int) Math.min(offset, all.size());
    int to = Math.min(all.size(), from + limit);
    success.onSuccess(new V2NIMConversationResult(to, new ArrayList<>(all.subList(from, to))));
  }

  /** The unread count of the conversations the filter selects (a group's, or all). */
  public synchronized void getUnreadCountByFilter(V2NIMConversationFilter filter, V2NIMSuccessCallback<Integer> success,
      V2NIMFailureCallback failure) {
    Map<String, Group> mine = mine(failure);
    if (mine == null) {
      return;
    }
    Group group = filter.getConversationGroupId() == null ? null : mine.get(filter.getConversationGroupId());
    int total = 0;
    for (V2NIMConversation c : conversations().values()) {
      // Only the filter's group id is applied here; the SDK's filter can also select by
      // conversation type and leave out muted conversations.
      if (filter.getConversationGroupId() == null || group != null && group.conversationIds.contains(c.getConversationId())) {
        total += c.getUnreadCount();
      }
    }
    success.onSuccess(total);
  }

  /** Null when the filter is now followed. */
  public synchronized V2NIMError subscribeUnreadCountByFilter(V2NIMConversationFilter filter) {
    String me = ImStore.get().account();
    if (me == null) {
      return new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in");
    }
    // The filter is only recorded: nothing in this stub reads these subscriptions, so no
    // unread-count change is ever pushed to listeners as the SDK does.
    unreadSubscriptions.computeIfAbsent(me, k -> new HashSet<>()).add(filter);
    return null;
  }

  /** Null when the filter was followed. */
  public synchronized V2NIMError unsubscribeUnreadCountByFilter(V2NIMConversationFilter filter) {
    Set<V2NIMConversationFilter> mine = unreadSubscriptions.get(ImStore.get().account());
    return mine != null && mine.remove(filter) ? null : new V2NIMError(ImStore.CODE_NOT_FOUND, "not subscribed");
  }
}
