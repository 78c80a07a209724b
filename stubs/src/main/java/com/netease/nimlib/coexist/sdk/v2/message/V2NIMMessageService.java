// Stand-in for the coexist IM SDK's message service, over the one in-memory IM server
// (stubs.im.ImStore, through stubs.im2.Bridge): send (a file is uploaded by the server), lists,
// receipts, pins, collections, deletion, revoke, local insert, search and cleared history. Results
// are answered on the calling thread; events (a message sent, received, revoked, pinned, read) reach the
// listeners on the main thread.
package com.netease.nimlib.coexist.sdk.v2.message;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.coexist.sdk.v2.V2NIMError;
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMClearHistoryMessageOption;
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageAIRegenParams;
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageAIStreamStopParams;
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageRevokeParams;
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMVoiceToTextParams;
import com.netease.nimlib.coexist.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgPinOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import stubs.im.ImStore;
import stubs.im2.Bridge;

public class V2NIMMessageService {
  public static final int NOT_LOGGED_IN = ImStore.CODE_NOT_LOGGED_IN;
  public static final int NOT_FOUND = ImStore.CODE_NOT_FOUND;
  public static final int BAD_PARAMETER = 414;
  public static final int UNAVAILABLE = 415;

  private static ImStore store() {
    return ImStore.get();
  }

  public void addMessageListener(V2NIMMessageListener listener) {
    Bridge.observe();
    Bridge.messageListeners.add(listener);
  }

  public void removeMessageListener(V2NIMMessageListener listener) {
    Bridge.messageListeners.remove(listener);
  }

  private static void fail(V2NIMFailureCallback failure, int code, String desc) {
    if (failure != null) {
      failure.onFailure(new V2NIMError(code, desc));
    }
  }

  private static <T> void ok(V2NIMSuccessCallback<T> success, T result) {
    if (success != null) {
      success.onSuccess(result);
    }
  }

  private static boolean loggedIn(V2NIMFailureCallback failure) {
    if (Bridge.me() == null) {
      fail(failure, NOT_LOGGED_IN, "not logged in");
      return false;
    }
    return true;
  }

  /** The conversation's type and target, or null (failure told) for a bad id. */
  private static Object[] conversation(String conversationId, V2NIMFailureCallback failure) {
    if (!loggedIn(failure)) {
      return null;
    }
    V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(conversationId);
    String target = V2NIMConversationIdUtil.conversationTargetId(conversationId);
    if (type == null || type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN || target == null) {
      fail(failure, BAD_PARAMETER, "bad conversation id " + conversationId);
      return null;
    }
    return new Object[] {Bridge.sessionType(type), target};
  }

  private static IMMessage stored(V2NIMMessage message, V2NIMFailureCallback failure) {
    IMMessage m = !loggedIn(failure) ? null : message == null ? null : Bridge.stored(message.getMessageClientId());
    if (m == null && Bridge.me() != null) {
      fail(failure, NOT_FOUND, "no such message");
    }
    return m;
  }

  /**
   * In this stub the params argument is not read, unlike the IM SDK, which applies the send
   * settings it carries. For a file message the progress callback is called once, with 100, after
   * the upload has finished, rather than step by step during the upload.
   */
  public void sendMessage(V2NIMMessage message, String conversationId, V2NIMSendMessageParams params,
      V2NIMSuccessCallback<V2NIMSendMessageResult> success, V2NIMFailureCallback failure,
      V2NIMProgressCallback progress) {
    Object[] conversation = conversation(conversationId, failure);
    if (conversation == null) {
      return;
    }
    IMMessage out = Bridge.toSend(message, (String) conversation[1], (SessionTypeEnum) conversation[0]);
    int code = store().send(out);
    if (code != 200) {
      fail(failure, code, "send refused");
      return;
    }
    V2NIMMessage sent = Bridge.message(out);
    message.messageClientId = sent.messageClientId;
    message.messageServerId = sent.messageServerId;
    message.senderId = sent.senderId;
    message.receiverId = sent.receiverId;
    message.conversationType = sent.conversationType;
    message.conversationId = sent.conversationId;
    message.createTime = sent.createTime;
    if (message.attachment instanceof V2NIMMessageFileAttachment) {
      ((V2NIMMessageFileAttachment) message.attachment).setUrl(((FileAttachment) out.getAttachment()).getUrl());
      if (progress != null) {
        progress.onProgress(100);
      }
    }
    ok(success, new V2NIMSendMessageResult(sent, null));
    new Handler(Looper.getMainLooper()).post(() -> {
      for (V2NIMMessageListener l : Bridge.messageListeners) {
        l.onSendMessage(sent);
      }
    });
  }

  public void replyMessage(V2NIMMessage message, V2NIMMessage replyMessage, V2NIMSendMessageParams params,
      V2NIMSuccessCallback<V2NIMSendMessageResult> success, V2NIMFailureCallback failure,
      V2NIMProgressCallback progress) {
    if (stored(replyMessage, failure) != null) {
      sendMessage(message, replyMessage.getConversationId(), params, success, failure, progress);
    }
  }

  public void getMessageList(V2NIMMessageListOption option, V2NIMSuccessCallback<List<V2NIMMessage>> success,
      V2NIMFailureCallback failure) {
    // Only the option's anchor message and limit are read here. The IM SDK also applies the
    // option's direction, time range and message-type filters, which this stub ignores.
    Object[] conversation = conversation(option.getConversationId(), failure);
    if (conversation == null) {
      return;
    }
    long before = option.getAnchorMessage() != null ? option.getAnchorMessage().getCreateTime() : Long.MAX_VALUE;
    int limit = option.getLimit() > 0 ? option.getLimit() : 100;
    ok(success, Bridge.messages(Bridge.history((String) conversation[1], (SessionTypeEnum) conversation[0], before, limit)));
  }

  public void getMessageListByRefers(List<V2NIMMessageRefer> refers, V2NIMSuccessCallback<List<V2NIMMessage>> success,
      V2NIMFailureCallback failure) {
    if (!loggedIn(failure)) {
      return;
    }
    List<String> ids = new ArrayList<>();
    for (V2NIMMessageRefer refer : refers) {
      ids.add(refer.getMessageClientId());
    }
    ok(success, Bridge.messages(store().messagesByUuid(ids)));
  }

  /** Messages of every conversation whose text holds the keyword, newest first. */
  public void searchCloudMessages(V2NIMMessageSearchParams params, V2NIMSuccessCallback<List<V2NIMMessage>> success,
      V2NIMFailureCallback failure) {
    // Only the keyword is read from params. The IM SDK also filters by sender, message type and
    // time range and applies limits, which this stub ignores.
    if (!loggedIn(failure)) {
      return;
    }
    List<IMMessage> found = new ArrayList<>();
    for (RecentContact contact : store().recentList(null, Integer.MAX_VALUE)) {
      found.addAll(store().search(params.getKeyword(), contact.getSessionType(), contact.getContactId()));
    }
    found.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
    ok(success, Bridge.messages(found));
  }

  public void insertMessageToLocal(V2NIMMessage message, String conversationId, String senderId, long createTime,
      V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure) {
    Object[] conversation = conversation(conversationId, failure);
    if (conversation == null) {
      return;
    }
    if (message == null) {
      fail(failure, BAD_PARAMETER, "no message");
      return;
    }
    String target = (String) conversation[1];
    SessionTypeEnum type = (SessionTypeEnum) conversation[0];
    // a P2P message from the other side is addressed to the logged-in account
    IMMessage local = Bridge.toSend(message,
        type == SessionTypeEnum.P2P && !senderId.equals(Bridge.me()) ? Bridge.me() : target, type);
    local.setFromAccount(senderId);
    if (createTime > 0) {
      local.setTime(createTime);
    }
    store().saveLocal(local, true);
    ok(success, Bridge.message(local));
  }

  public void deleteMessage(V2NIMMessage message, String serverExtension, boolean onlyDeleteLocal,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    deleteMessages(Collections.singletonList(message), serverExtension, onlyDeleteLocal, success, failure);
  }

  public void deleteMessages(List<V2NIMMessage> messages, String serverExtension, boolean onlyDeleteLocal,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    // In this stub serverExtension and onlyDeleteLocal are ignored, and every message found goes
    // through the store's deleteLocal. In the IM SDK, onlyDeleteLocal set to false also deletes
    // the messages in the cloud.
    List<IMMessage> found = new ArrayList<>();
    for (V2NIMMessage message : messages) {
      IMMessage m = stored(message, failure);
      if (m == null) {
        return;
      }
      found.add(m);
    }
    for (IMMessage m : found) {
      store().deleteLocal(m);
    }
    ok(success, null);
  }

  /** Revokes a message the logged-in account sent; its recipients see a revoke notification. */
  public void revokeMessage(V2NIMMessage message, V2NIMMessageRevokeParams params, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    IMMessage m = stored(message, failure);
    if (m == null) {
      return;
    }
    int code = store().revoke(m);
    if (code != 200) {
      fail(failure, code, "revoke refused");
      return;
    }
    ok(success, null);
  }

  /** Clears the logged-in account's view of a conversation (the other side keeps its history). */
  public void clearHistoryMessage(V2NIMClearHistoryMessageOption option, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    Object[] conversation = conversation(option.getConversationId(), failure);
    if (conversation == null) {
      return;
    }
    for (IMMessage m : Bridge.history((String) conversation[1], (SessionTypeEnum) conversation[0], Long.MAX_VALUE,
        Integer.MAX_VALUE)) {
      store().deleteLocal(m);
    }
    ok(success, null);
  }

  // ---- receipts

  public void sendP2PMessageReceipt(V2NIMMessage message, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    IMMessage m = stored(message, failure);
    if (m == null) {
      return;
    }
    store().p2pReceipt(m.getSessionId(), m);
    ok(success, null);
  }

  /** How far the other side has read the logged-in account's messages in a P2P conversation. */
  public void getP2PMessageReceipt(String conversationId, V2NIMSuccessCallback<V2NIMP2PMessageReadReceipt> success,
      V2NIMFailureCallback failure) {
    Object[] conversation = conversation(conversationId, failure);
    if (conversation == null) {
      return;
    }
    ok(success, new V2NIMP2PMessageReadReceipt(conversationId, store().p2pReadTime((String) conversation[1])));
  }

  public void sendTeamMessageReceipts(List<V2NIMMessage> messages, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    List<IMMessage> found = new ArrayList<>();
    for (V2NIMMessage message : messages) {
      IMMessage m = stored(message, failure);
      if (m == null) {
        return;
      }
      found.add(m);
    }
    for (IMMessage m : found) {
      store().teamReceipt(m);
    }
    ok(success, null);
  }

  public void getTeamMessageReceipts(List<V2NIMMessage> messages,
      V2NIMSuccessCallback<List<V2NIMTeamMessageReadReceipt>> success, V2NIMFailureCallback failure) {
    if (!loggedIn(failure)) {
      return;
    }
    List<V2NIMTeamMessageReadReceipt> out = new ArrayList<>();
    for (V2NIMMessage message : messages) {
      IMMessage m = Bridge.stored(message.getMessageClientId());
      if (m != null && m.getSessionType() == SessionTypeEnum.Team) {
        out.add(Bridge.receipt(m, store().teamReceiptOf(m)));
      }
    }
    ok(success, out);
  }

  /** Who of the given members (all members when empty) has and has not read a team message. */
  public void getTeamMessageReceiptDetail(V2NIMMessage message, Set<String> memberAccountIds,
      V2NIMSuccessCallback<V2NIMTeamMessageReadReceiptDetail> success, V2NIMFailureCallback failure) {
    IMMessage m = stored(message, failure);
    if (m == null) {
      return;
    }
    TeamMsgAckInfo info = store().teamAckInfo(m);
    List<String> read = new ArrayList<>(info.getAckAccountList());
    List<String> unread = new ArrayList<>(info.getUnAckAccountList());
    if (memberAccountIds != null && !memberAccountIds.isEmpty()) {
      read.retainAll(memberAccountIds);
      unread.retainAll(memberAccountIds);
    }
    ok(success, new V2NIMTeamMessageReadReceiptDetail(read, unread));
  }

  // ---- pins

  public void pinMessage(V2NIMMessage message, String serverExtension, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    IMMessage m = stored(message, failure);
    if (m == null) {
      return;
    }
    if (store().pinOf(m) != null) {
      fail(failure, BAD_PARAMETER, "already pinned");
      return;
    }
    store().pin(m, serverExtension, true);
    ok(success, null);
  }

  public void unpinMessage(V2NIMMessageRefer refer, String serverExtension, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    IMMessage m = loggedIn(failure) ? Bridge.stored(refer.getMessageClientId()) : null;
    if (Bridge.me() == null) {
      return;
    }
    if (m == null || store().pinOf(m) == null) {
      fail(failure, NOT_FOUND, "not pinned");
      return;
    }
    store().pin(m, serverExtension, false);
    ok(success, null);
  }

  public void getPinnedMessageList(String conversationId, V2NIMSuccessCallback<List<V2NIMMessagePin>> success,
      V2NIMFailureCallback failure) {
    Object[] conversation = conversation(conversationId, failure);
    if (conversation == null) {
      return;
    }
    List<V2NIMMessagePin> out = new ArrayList<>();
    for (IMMessage m : Bridge.history((String) conversation[1], (SessionTypeEnum) conversation[0], Long.MAX_VALUE,
        Integer.MAX_VALUE)) {
      MsgPinOption option = store().pinOf(m);
      if (option != null) {
        out.add(Bridge.pin(m, option));
      }
    }
    ok(success, out);
  }

  // ---- collections

  public void addCollection(V2NIMAddCollectionParams params, V2NIMSuccessCallback<V2NIMCollection> success,
      V2NIMFailureCallback failure) {
    if (!loggedIn(failure)) {
      return;
    }
    CollectInfo info = store().collect(params.getCollectionType(), params.getCollectionData(), null, null);
    ok(success, collection(info));
  }

  private static V2NIMCollection collection(CollectInfo info) {
    return new V2NIMCollection(String.valueOf(info.getId()), info.getType(), info.getData(), info.getCreateTime());
  }

  public void removeCollections(List<V2NIMCollection> list, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    if (!loggedIn(failure)) {
      return;
    }
    Set<Long> ids = new HashSet<>();
    for (V2NIMCollection c : list) {
      ids.add(Long.parseLong(c.getCollectionId()));
    }
    store().removeCollections(ids);
    ok(success, null);
  }

  /** The collections of the given type (0: every type), newest first. */
  public void getCollectionListByOption(V2NIMCollectionOption option, V2NIMSuccessCallback<List<V2NIMCollection>> success,
      V2NIMFailureCallback failure) {
    if (!loggedIn(failure)) {
      return;
    }
    // Only the option's collection type is used, so every matching collection is returned. The IM
    // SDK also applies the option's time range, anchor, direction and limit, which this stub
    // ignores.
    List<V2NIMCollection> out = new ArrayList<>();
    for (CollectInfo info : store().collections()) {
      if (option.getCollectionType() == 0 || option.getCollectionType() == info.getType()) {
        out.add(0, collection(info));
      }
    }
    ok(success, out);
  }

  // ---- what needs an engine the stand-in does not have

  public void voiceToText(V2NIMVoiceToTextParams params, V2NIMSuccessCallback<String> success,
      V2NIMFailureCallback failure) {
    // This stub fails with UNAVAILABLE whatever the params are, while the IM SDK transcribes the
    // voice message the params point to.
    fail(failure, UNAVAILABLE, "no speech recognition");
  }

  public void stopAIStreamMessage(V2NIMMessage message, V2NIMMessageAIStreamStopParams params,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    // This stub fails with NOT_FOUND for any message, unlike the IM SDK, which stops an AI reply
    // that is still streaming.
    fail(failure, NOT_FOUND, "no AI stream is running");
  }

  public void regenAIMessage(V2NIMMessage message, V2NIMMessageAIRegenParams params, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    // This stub fails with NOT_FOUND for any message, unlike the IM SDK, which asks for a new AI
    // reply.
    fail(failure, NOT_FOUND, "no AI reply to regenerate");
  }
}
