// Stand-in for the IM SDK's V2 message service: the messages of the account logged in on the one
// in-memory IM server (stubs.im.ImStore): lists by time, local deletion, history clearing, and the
// received messages told to the listeners (on the main thread).
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.im.ImStore;

public class V2NIMMessageService {
  private final List<V2NIMMessageListener> listeners = new CopyOnWriteArrayList<>();
  private final Observer<List<IMMessage>> received = list -> {
    List<V2NIMMessage> out = messages(list);
    for (V2NIMMessageListener l : listeners) {
      l.onReceiveMessages(out);
    }
  };

  public void addMessageListener(V2NIMMessageListener listener) {
    listeners.add(listener);
    ImStore.get().observe(ImStore.RECEIVE, received, true);
  }

  public void removeMessageListener(V2NIMMessageListener listener) {
    listeners.remove(listener);
  }

  /** A server message as the account logged in sees it. */
  public static V2NIMMessage message(IMMessage m) {
    MsgAttachment a = m.getAttachment();
    V2NIMMessageType type = m.getMsgType() == MsgTypeEnum.custom ? V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM
        : m.getMsgType() == MsgTypeEnum.image ? V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE
        : m.getMsgType() == MsgTypeEnum.audio ? V2NIMMessageType.V2NIM_MESSAGE_TYPE_AUDIO
        : m.getMsgType() == MsgTypeEnum.file ? V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE
        : m.getMsgType() == MsgTypeEnum.tip ? V2NIMMessageType.V2NIM_MESSAGE_TYPE_TIPS
        : V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT;
    V2NIMMessageRefer refer = new V2NIMMessageRefer(m.getFromAccount(), m.getUuid(),
        V2NIMConversationIdUtil.type(m.getSessionType()),
        V2NIMConversationIdUtil.conversationId(m.getSessionId(), m.getSessionType()), m.getTime());
    return new V2NIMMessage(refer, type, m.getContent(), a == null ? null : new V2NIMMessageAttachment(a.toJson(false)));
  }

  private static List<V2NIMMessage> messages(List<IMMessage> list) {
    List<V2NIMMessage> out = new ArrayList<>();
    for (IMMessage m : list) {
      out.add(message(m));
    }
    return out;
  }

  /** The conversation's messages the account logged in sees, newest first; null (failure told) if none. */
  private static List<IMMessage> history(String conversationId, V2NIMFailureCallback failure) {
    V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(conversationId);
    String target = V2NIMConversationIdUtil.conversationTargetId(conversationId);
    if (ImStore.get().account() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return null;
    }
    if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN || target == null) {
      failure.onFailure(new V2NIMError(414, "bad conversation id " + conversationId));
      return null;
    }
    IMMessage anchor = new IMMessage(target, V2NIMConversationIdUtil.sessionType(type), MsgTypeEnum.text, null);
    anchor.setTime(Long.MAX_VALUE);
    return ImStore.get().history(anchor, 0, QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, false);
  }

  public void getMessageList(V2NIMMessageListOption option, V2NIMSuccessCallback<List<V2NIMMessage>> success,
      V2NIMFailureCallback failure) {
    List<IMMessage> all = history(option.getConversationId(), failure);
    if (all == null) {
      return;
    }
    List<IMMessage> found = new ArrayList<>();
    for (IMMessage m : all) {
      if (m.getTime() >= option.getBeginTime() && (option.getEndTime() == 0 || m.getTime() <= option.getEndTime())) {
        found.add(m);
      }
    }
    if (option.getDirection() == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC) {
      Collections.reverse(found);
    }
    success.onSuccess(messages(found.size() > option.getLimit() ? found.subList(0, option.getLimit()) : found));
  }

  /** Deletes the messages from the local history of the account logged in. */
  public void deleteMessages(List<V2NIMMessage> messages, String serverExtension, boolean onlyDeleteLocal,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    if (ImStore.get().account() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    List<String> ids = new ArrayList<>();
    for (V2NIMMessage m : messages) {
      ids.add(m.getMessageClientId());
    }
    for (IMMessage m : ImStore.get().messagesByUuid(ids)) {
      ImStore.get().deleteLocal(m);
    }
    success.onSuccess(null);
  }

  /** Clears the conversation for the account logged in (the other side keeps its history). */
  public void clearHistoryMessage(V2NIMClearHistoryMessageOption option, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    List<IMMessage> all = history(option.getConversationId(), failure);
    if (all == null) {
      return;
    }
    for (IMMessage m : all) {
      ImStore.get().deleteLocal(m);
    }
    success.onSuccess(null);
  }
}
