/*
 * Acts as the single fan-out point for group call events: it implements the three listener
 * interfaces and forwards each event to every registered listener of that kind. Each callback logs
 * on the calling thread, then posts the delivery to the main looper, so listeners always run on
 * the main thread after the call has returned. Listeners are held in copy-on-write lists, so they
 * can be added or removed from any thread, even from inside a callback, without disturbing a
 * delivery in progress.
 */
package com.netease.yunxin.kit.call.group;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NEGroupCallbackMgr
    implements NEGroupCallActionObserver,
        NEGroupIncomingCallReceiver,
        GroupCallLocalActionObserver {
  private static final String TAG = "NEGroupCallbackMgr";

  /**
   * Iteration runs over a snapshot, so a listener removed during dispatch may still receive the
   * current event.
   */
  private final List<NEGroupCallActionObserver> actionObservers = new CopyOnWriteArrayList<>();
  private final List<NEGroupIncomingCallReceiver> incomingCallReceivers = new CopyOnWriteArrayList<>();
  private final List<GroupCallLocalActionObserver> localActionObservers = new CopyOnWriteArrayList<>();

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private static class Holder {
    private static final NEGroupCallbackMgr INSTANCE = new NEGroupCallbackMgr();
  }

  public static NEGroupCallbackMgr instance() {
    return NEGroupCallbackMgr.Holder.INSTANCE;
  }

  /**
   * Private, so the Holder singleton is the only instance.
   */
  private NEGroupCallbackMgr() {}

  /**
   * Null is accepted and skipped at dispatch; adding the same observer twice makes it called
   * twice, and each remove drops one occurrence.
   */
  public void addCallActionObserver(@Nullable NEGroupCallActionObserver observer) {
    actionObservers.add(observer);
  }

  public void removeCallActionObserver(@Nullable NEGroupCallActionObserver observer) {
    actionObservers.remove(observer);
  }

  public void addIncomingCallReceiver(@Nullable NEGroupIncomingCallReceiver receiver) {
    incomingCallReceivers.add(receiver);
  }

  public void removeIncomingCallReceiver(@Nullable NEGroupIncomingCallReceiver observer) {
    incomingCallReceivers.remove(observer);
  }

  public void addLocalActionObserver(@Nullable GroupCallLocalActionObserver observer) {
    localActionObservers.add(observer);
  }

  public void removeLocalActionObserver(@Nullable GroupCallLocalActionObserver observer) {
    localActionObservers.remove(observer);
  }

  @Override
  public void onMemberChanged(String callId, List<GroupCallMember> userList) {
    ALog.d(
        TAG,
        new ParameterMap("onMemberChanged")
            .append("callId", callId)
            .append("userList", userList)
            .toValue());
    // userList is handed on as the same object, not copied, so every listener sees one shared
    // list.
    mainHandler.post(
        () -> {
          for (NEGroupCallActionObserver observer : actionObservers) {
            if (observer == null) {
              continue;
            }
            observer.onMemberChanged(callId, userList);
          }
        });
  }

  // 群组挂断通知回调
  @Override
  public void onGroupCallHangup(GroupCallHangupEvent hangupEvent) {
    ALog.d(
        TAG, new ParameterMap("onGroupCallHangup").append("hangupEvent", hangupEvent).toValue());
    mainHandler.post(
        () -> {
          for (NEGroupCallActionObserver observer : actionObservers) {
            if (observer == null) {
              continue;
            }
            observer.onGroupCallHangup(hangupEvent);
          }
        });
  }

  // 被邀请通知回调
  @Override
  public void onReceiveGroupInvitation(NEGroupCallInfo info) {
    ALog.d(
        TAG, new ParameterMap("onReceiveGroupInvitation").append("info", info).toValue());
    mainHandler.post(
        () -> {
          for (NEGroupIncomingCallReceiver receiver : incomingCallReceivers) {
            if (receiver == null) {
              continue;
            }
            receiver.onReceiveGroupInvitation(info);
          }
        });
  }

  /**
   * Uses its own list, so local action results go only to observers added with
   * addLocalActionObserver.
   */
  @Override
  public void onLocalAction(int actionId, BaseActionResult result) {
    ALog.d(
        TAG,
        new ParameterMap("onLocalAction")
            .append("actionId", actionId)
            .append("result", result)
            .toValue());
    mainHandler.post(
        () -> {
          for (GroupCallLocalActionObserver observer : localActionObservers) {
            if (observer == null) {
              continue;
            }
            observer.onLocalAction(actionId, result);
          }
        });
  }
}
