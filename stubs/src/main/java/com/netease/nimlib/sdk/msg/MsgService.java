// Stand-in for the IM SDK's MsgService: messages and conversations of the account logged in,
// served by the in-memory IM server (stubs.im.ImStore).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgPinOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.ShowNotificationWhenRevokeFilter;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import java.util.ArrayList;
import java.util.List;
import stubs.im.Call;
import stubs.im.ImStore;

public class MsgService {
  private final ImStore store = ImStore.get();

  public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
    return Call.of(store.send(message), null);
  }

  /**
   * This stub records the reply only as a replyMsgId key in the message's remote extension. It
   * copies any keys the message already had into a new map and then sets that map on the message,
   * so a key of that name already there is overwritten.
   */
  public InvocationFuture<Void> replyMessage(IMMessage message, IMMessage replied, boolean resend) {
    java.util.Map<String, Object> ext = new java.util.HashMap<>();
    if (message.getRemoteExtension() != null) {
      ext.putAll(message.getRemoteExtension());
    }
    ext.put("replyMsgId", replied.getUuid());
    message.setRemoteExtension(ext);
    return sendMessage(message, resend);
  }

  public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
    return Call.of(store.saveLocal(message, notify), null);
  }

  public InvocationFuture<Void> revokeMessage(IMMessage message) {
    return Call.of(store.revoke(message), null);
  }

  public void deleteChattingHistory(IMMessage message) {
    store.deleteLocal(message);
  }

  public void sendMessageReceipt(String sessionId, IMMessage message) {
    store.p2pReceipt(sessionId, message);
  }

  public void sendCustomNotification(CustomNotification notification) {
    store.sendCustom(notification);
  }

  public InvocationFuture<List<IMMessage>> queryMessageListEx(
      IMMessage anchor, QueryDirectionEnum direction, int limit) {
    return Call.ok(store.history(anchor, 0, direction, limit, false));
  }

  public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(
      IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction) {
    return Call.ok(store.history(anchor, toTime, direction, limit, true));
  }

  public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
    return store.messagesByUuid(uuids);
  }

  public InvocationFuture<List<MsgIndexRecord>> searchSession(
      String keyword, SessionTypeEnum type, String sessionId) {
    List<MsgIndexRecord> records = new ArrayList<>();
    for (IMMessage message : store.search(keyword, type, sessionId)) {
      records.add(new MsgIndexRecord(message));
    }
    return Call.ok(records);
  }

  /**
   * The thumb flag is ignored: this stub downloads the whole file either way.
   */
  public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
    return Call.of(store.download(message), null);
  }

  public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
    store.registerParser(parser);
  }

  /** The stand-in shows no notifications, so the filter is never asked. */
  public void registerShouldShowNotificationWhenRevokeFilter(ShowNotificationWhenRevokeFilter f) {}

  public InvocationFuture<Long> addMsgPin(IMMessage message, String ext) {
    return Call.ok(store.pin(message, ext, true));
  }

  public InvocationFuture<Long> removeMsgPin(IMMessage message, String ext) {
    return store.pinOf(message) == null
        ? Call.fail(ImStore.CODE_NOT_FOUND)
        : Call.ok(store.pin(message, ext, false));
  }

  public MsgPinOption queryMsgPinBlock(IMMessage message) {
    return store.pinOf(message);
  }

  public InvocationFuture<CollectInfo> addCollect(int type, String data, String ext, String uniqueId) {
    return Call.ok(store.collect(type, data, ext, uniqueId));
  }

  /**
   * The direction is ignored: the store pages only by anchor and limit.
   */
  public InvocationFuture<List<RecentContact>> queryRecentContacts(
      RecentContact anchor, QueryDirectionEnum direction, int limit) {
    return Call.ok(store.recentList(anchor, limit));
  }

  /**
   * The deleteType and sendAck arguments are ignored. The call fails with the store's not-found
   * code when the store removes nothing.
   */
  public InvocationFuture<Void> deleteRecentContact(
      String id, SessionTypeEnum type, DeleteTypeEnum deleteType, boolean sendAck) {
    return Call.of(store.deleteRecent(id, type) != null ? 200 : ImStore.CODE_NOT_FOUND, null);
  }

  public int getTotalUnreadCount() {
    return store.totalUnread();
  }

  public void clearAllUnreadCount() {
    store.clearUnread(null, null);
  }

  public void setChattingAccount(String account, SessionTypeEnum type) {
    store.setChatting(account, type);
  }

  public InvocationFuture<StickTopSessionInfo> addStickTopSession(
      String id, SessionTypeEnum type, String ext) {
    return Call.ok(store.addStick(id, type, ext));
  }

  /**
   * The ext argument is ignored. Removing a conversation that is not pinned fails with the
   * not-found code.
   */
  public InvocationFuture<Void> removeStickTopSession(String id, SessionTypeEnum type, String ext) {
    return Call.of(store.removeStick(id, type) ? 200 : ImStore.CODE_NOT_FOUND, null);
  }

  public boolean isStickTopSession(String id, SessionTypeEnum type) {
    return store.isStick(id, type);
  }

  public List<StickTopSessionInfo> queryStickTopSessionBlock() {
    return store.stickList();
  }

  public InvocationFuture<Long> queryRoamMsgHasMoreTime(String id, SessionTypeEnum type) {
    return Call.ok(store.roamTag(id, type));
  }

  public void updateRoamMsgHasMoreTag(IMMessage message) {
    store.setRoamTag(message);
  }
}
