// Stand-in for the IM SDK's user status subscription, on the one IM server (stubs.im.ImStore): who
// follows whose status until when, and the custom statuses each account publishes delivered
// to its followers (at once when the follower is logged in, else when it logs in).
package com.netease.nimlib.sdk.v2.subscription;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.im.ImStore;

public class V2NIMSubscriptionService {
  /** The server's event topic of status changes. */
  public static final String USER_STATUS = "v2UserStatus";
  /** The lowest custom status type. */
  public static final int CUSTOM_STATUS_MIN = 10000;

  /** followed account -> follower -> subscription */
  private final Map<String, Map<String, V2NIMUserStatusSubscribeResult>> followers = new HashMap<>();
  private final List<V2NIMSubscribeListener> listeners = new CopyOnWriteArrayList<>();
  private boolean observing;

  @SuppressWarnings("unchecked")
  public synchronized void addSubscribeListener(V2NIMSubscribeListener listener) {
    if (!observing) {
      observing = true;
      ImStore.get().observe(USER_STATUS, (Observer<List<V2NIMUserStatus>>) list -> {
        for (V2NIMSubscribeListener l : listeners) {
          l.onUserStatusChanged(list);
        }
      }, true);
    }
    listeners.add(listener);
  }

  public void removeSubscribeListener(V2NIMSubscribeListener listener) {
    listeners.remove(listener);
  }

  private static String me(V2NIMFailureCallback failure) {
    String me = ImStore.get().account();
    if (me == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
    }
    return me;
  }

  private static boolean live(V2NIMUserStatusSubscribeResult s) {
    return s.getSubscribeTime() + s.getDuration() * 1000 > System.currentTimeMillis();
  }

  /** Follows the accounts' status; answers the accounts that could not be followed (unknown ones). */
  public void subscribeUserStatus(V2NIMSubscribeUserStatusOption option, V2NIMSuccessCallback<List<String>> success,
      V2NIMFailureCallback failure) {
    String me = me(failure);
    if (me == null) {
      return;
    }
    List<String> failed = new ArrayList<>();
    synchronized (this) {
      for (String account : option.getAccountIds()) {
        if (ImStore.get().fetchUsers(List.of(account)).isEmpty()) {
          failed.add(account);
          continue;
        }
        followers.computeIfAbsent(account, k -> new LinkedHashMap<>())
            .put(me, new V2NIMUserStatusSubscribeResult(option.getDuration(), System.currentTimeMillis()));
      }
    }
    success.onSuccess(failed);
  }

  public void unsubscribeUserStatus(V2NIMUnsubscribeUserStatusOption option, V2NIMSuccessCallback<List<String>> success,
      V2NIMFailureCallback failure) {
    String me = me(failure);
    if (me == null) {
      return;
    }
    List<String> failed = new ArrayList<>();
    synchronized (this) {
      for (String account : option.getAccountIds()) {
        if (followers.getOrDefault(account, Map.of()).containsKey(me)) {
          followers.get(account).remove(me);
        } else {
          failed.add(account);
        }
      }
    }
    success.onSuccess(failed);
  }

  /** The logged-in account's live subscriptions to the given accounts (every one for an empty list). */
  public synchronized void queryUserStatusSubscriptions(List<String> accountIds,
      V2NIMSuccessCallback<List<V2NIMUserStatusSubscribeResult>> success, V2NIMFailureCallback failure) {
    String me = me(failure);
    if (me == null) {
      return;
    }
    List<V2NIMUserStatusSubscribeResult> out = new ArrayList<>();
    for (Map.Entry<String, Map<String, V2NIMUserStatusSubscribeResult>> e : followers.entrySet()) {
      V2NIMUserStatusSubscribeResult s = e.getValue().get(me);
      if (s != null && live(s) && (accountIds == null || accountIds.isEmpty() || accountIds.contains(e.getKey()))) {
        out.add(s);
      }
    }
    success.onSuccess(out);
  }

  /** Publishes the logged-in account's custom status to its live followers. */
  public void publishCustomUserStatus(V2NIMCustomUserStatusParams params,
      V2NIMSuccessCallback<V2NIMCustomUserStatusPublishResult> success, V2NIMFailureCallback failure) {
    String me = me(failure);
    if (me == null) {
      return;
    }
    if (params.getStatusType() < CUSTOM_STATUS_MIN) {
      failure.onFailure(new V2NIMError(414, "custom status types start at " + CUSTOM_STATUS_MIN));
      return;
    }
    V2NIMUserStatus status = new V2NIMUserStatus(me, params.getStatusType(), params.getExtension());
    List<String> to = new ArrayList<>();
    synchronized (this) {
      for (Map.Entry<String, V2NIMUserStatusSubscribeResult> e : followers.getOrDefault(me, Map.of()).entrySet()) {
        if (live(e.getValue())) {
          to.add(e.getKey());
        }
      }
    }
    success.onSuccess(new V2NIMCustomUserStatusPublishResult(params.getStatusType()));
    for (String follower : to) {
      ImStore.get().emit(follower, USER_STATUS, List.of(status));
    }
  }
}
