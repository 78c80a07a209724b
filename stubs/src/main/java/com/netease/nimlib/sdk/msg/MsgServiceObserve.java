// Stand-in for the IM SDK's MsgServiceObserve: events about messages and conversations.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.MsgPinSyncResponseOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.im.ImStore;

public class MsgServiceObserve {
  private final ImStore store = ImStore.get();

  public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
    store.observe(ImStore.RECEIVE, observer, register);
  }

  public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
    store.observe(ImStore.STATUS, observer, register);
  }

  public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
    store.observe(ImStore.RECEIPT, observer, register);
  }

  public void observeTeamMessageReceipt(
      Observer<List<TeamMessageReceipt>> observer, boolean register) {
    store.observe(ImStore.TEAM_RECEIPT, observer, register);
  }

  // One process may play several accounts' devices: an observer hears the P2P notifications for
  // the account logged in when it registered (all of them if none was).
  private final Map<Observer<CustomNotification>, Observer<CustomNotification>> customObservers =
      new HashMap<>();

  /**
   * Any earlier wrapper for this observer is unregistered first, so registering again replaces it
   * and does not double deliveries. The owner is taken when registering, not when a notification
   * arrives, so a later login does not change what this observer hears.
   */
  public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
    store.observe(ImStore.CUSTOM, customObservers.remove(observer), false);
    if (register && observer != null) {
      String owner = store.account();
      Observer<CustomNotification> bound = n -> {
        if (owner == null || n.getSessionType() != SessionTypeEnum.P2P || owner.equals(n.getSessionId())) {
          observer.onEvent(n);
        }
      };
      customObservers.put(observer, bound);
      store.observe(ImStore.CUSTOM, bound, true);
    }
  }

  public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
    store.observe(ImStore.REVOKE, observer, register);
  }

  public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
    store.observe(ImStore.PROGRESS, observer, register);
  }

  public void observeAddMsgPin(Observer<MsgPinSyncResponseOption> observer, boolean register) {
    store.observe(ImStore.PIN_ADD, observer, register);
  }

  public void observeRemoveMsgPin(Observer<MsgPinSyncResponseOption> observer, boolean register) {
    store.observe(ImStore.PIN_REMOVE, observer, register);
  }

  public void observeDeleteMsgSelf(Observer<IMMessage> observer, boolean register) {
    store.observe(ImStore.DELETE_SELF, observer, register);
  }

  public void observeDeleteMsgSelfBatch(Observer<List<IMMessage>> observer, boolean register) {
    store.observe(ImStore.DELETE_SELF_BATCH, observer, register);
  }

  public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
    store.observe(ImStore.RECENT, observer, register);
  }

  public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
    store.observe(ImStore.RECENT_DELETE, observer, register);
  }

  public void observeAddStickTopSession(Observer<StickTopSessionInfo> observer, boolean register) {
    store.observe(ImStore.STICK_ADD, observer, register);
  }

  public void observeRemoveStickTopSession(
      Observer<StickTopSessionInfo> observer, boolean register) {
    store.observe(ImStore.STICK_REMOVE, observer, register);
  }

  public void observeUpdateStickTopSession(
      Observer<StickTopSessionInfo> observer, boolean register) {
    store.observe(ImStore.STICK_UPDATE, observer, register);
  }

  public void observeSyncStickTopSession(
      Observer<List<StickTopSessionInfo>> observer, boolean register) {
    store.observe(ImStore.STICK_SYNC, observer, register);
  }
}
