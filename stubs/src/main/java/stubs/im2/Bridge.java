// Stand-in for the IM SDK's V2 and coexist facades' view of the one in-memory IM server
// (stubs.im.ImStore): the account logged in, the mapping between the server's messages, users and
// teams and the coexist objects, the server's events turned into coexist listener calls (on the main
// thread; what arrives for an account while it is offline waits until it logs in).
package stubs.im2;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessagePinNotification;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageRevokeNotification;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.coexist.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.coexist.sdk.v2.notification.V2NIMNotificationListener;
import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.coexist.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.MsgPinOption;
import com.netease.nimlib.sdk.msg.model.MsgPinSyncResponseOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import stubs.im.ImStore;

public final class Bridge {
  /** The server-extension key that marks a team as a discussion group (a V1 normal team). */
  public static final String GROUP_KEY = "teamGroup";

  public static final List<V2NIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
  public static final List<V2NIMNotificationListener> notificationListeners = new CopyOnWriteArrayList<>();

  private static boolean observing;

  private Bridge() {}

  private static ImStore store() {
    return ImStore.get();
  }

  /** The logged-in account, or null. */
  public static String me() {
    return store().account();
  }

  // ---- ids and types

  public static SessionTypeEnum sessionType(V2NIMConversationType type) {
    return type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
  }

  public static V2NIMConversationType conversationType(SessionTypeEnum type) {
    return type == SessionTypeEnum.Team
        ? V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM
        : V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
  }

  public static String conversationId(String sessionId, SessionTypeEnum type) {
    return V2NIMConversationIdUtil.conversationId(sessionId, conversationType(type));
  }

  // ---- messages

  /** The server's copy of a message the logged-in account sees, or null. */
  public static IMMessage stored(String clientId) {
    List<IMMessage> found = store().messagesByUuid(Collections.singletonList(clientId));
    return found.isEmpty() ? null : found.get(0);
  }

  /** The messages of a conversation the logged-in account sees, newest first, older than before. */
  public static List<IMMessage> history(String sessionId, SessionTypeEnum type, long before, int limit) {
    IMMessage anchor = MessageBuilder.createTextMessage(sessionId, type, null);
    anchor.setTime(before);
    return store().history(anchor, 0, QueryDirectionEnum.QUERY_OLD, limit, false);
  }

  /** A V1 message to send for a coexist one. */
  public static IMMessage toSend(V2NIMMessage m, String sessionId, SessionTypeEnum type) {
    if (m.getAttachment() instanceof V2NIMMessageFileAttachment) {
      V2NIMMessageFileAttachment file = (V2NIMMessageFileAttachment) m.getAttachment();
      IMMessage out = new IMMessage(sessionId, type, MsgTypeEnum.file, m.getText());
      FileAttachment attachment = new FileAttachment();
      attachment.setPath(file.getPath());
      attachment.setUrl(file.getUrl());
      out.setAttachment(attachment);
      return out;
    }
    MsgTypeEnum msgType = m.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM
        ? MsgTypeEnum.custom
        : m.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TIPS ? MsgTypeEnum.tip : MsgTypeEnum.text;
    IMMessage out = new IMMessage(sessionId, type, msgType, m.getText());
    if (m.getAttachment() != null) {
      out.setAttachment(new RawAttachment(m.getAttachment().getRaw()));
    }
    return out;
  }

  public static V2NIMMessage message(IMMessage m) {
    V2NIMMessageAttachment attachment = null;
    V2NIMMessageType type = V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT;
    MsgAttachment a = m.getAttachment();
    if (a instanceof FileAttachment) {
      String path = ((FileAttachment) a).getPath();
      String url = ((FileAttachment) a).getUrl();
      attachment = new V2NIMMessageFileAttachment(path, path == null ? null : new java.io.File(path).getName(), url);
      type = V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE;
    } else if (a != null) {
      attachment = new V2NIMMessageAttachment(a.toJson(false));
    }
    if (m.getMsgType() == MsgTypeEnum.custom) {
      type = V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM;
    } else if (m.getMsgType() == MsgTypeEnum.tip) {
      type = V2NIMMessageType.V2NIM_MESSAGE_TYPE_TIPS;
    }
    V2NIMMessage out = new V2NIMMessage(m.getUuid(), String.valueOf(m.getServerId()), m.getFromAccount(), m.getTo(),
        conversationType(m.getSessionType()), conversationId(m.getSessionId(), m.getSessionType()), type,
        m.getContent(), attachment, m.getTime());
    if (m.getRemoteExtension() != null) {
      out.setServerExtension(new JSONObject(m.getRemoteExtension()).toString());
    }
    return out;
  }

  public static List<V2NIMMessage> messages(List<IMMessage> list) {
    List<V2NIMMessage> out = new ArrayList<>();
    for (IMMessage m : list) {
      out.add(message(m));
    }
    return out;
  }

  public static V2NIMMessagePin pin(IMMessage m, MsgPinOption option) {
    return new V2NIMMessagePin(message(m).getMessageRefer(), option.getAccount(), option.getExt(),
        option.getCreateTime());
  }

  public static V2NIMTeamMessageReadReceipt receipt(IMMessage m, TeamMessageReceipt r) {
    return new V2NIMTeamMessageReadReceipt(conversationId(m.getTo(), SessionTypeEnum.Team), r.getMsgId(),
        r.getAckCount(), r.getUnAckCount());
  }

  // ---- users and teams

  public static V2NIMUser user(NimUserInfo u) {
    return new V2NIMUser(u.getAccount(), u.getName(), u.getAvatar());
  }

  /** Every team is of the V2 normal type; a V1 normal team (a discussion group) carries GROUP_KEY. */
  public static V2NIMTeam team(Team t) {
    String extension = t.getExtension();
    if (t.getType() == TeamTypeEnum.Normal) {
      try {
        JSONObject json = extension == null || extension.isEmpty() ? new JSONObject() : new JSONObject(extension);
        extension = json.put(GROUP_KEY, true).toString();
      } catch (Exception e) {
        extension = new JSONObject(Map.of(GROUP_KEY, true)).toString();
      }
    }
    return new V2NIMTeam(t.getId(), V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL, t.getName(), extension,
        store().teamMember(t.getId(), me()) != null);
  }

  // ---- events

  /** Turns the server's events for the logged-in account into coexist listener calls, once. */
  @SuppressWarnings("unchecked")
  public static synchronized void observe() {
    if (observing) {
      return;
    }
    observing = true;
    store().observe(ImStore.RECEIVE, (Observer<List<IMMessage>>) list -> {
      List<V2NIMMessage> out = messages(list);
      for (V2NIMMessageListener l : messageListeners) {
        l.onReceiveMessages(out);
      }
    }, true);
    store().observe(ImStore.REVOKE, (Observer<RevokeMsgNotification>) n -> {
      List<V2NIMMessageRevokeNotification> out = Collections.singletonList(
          new V2NIMMessageRevokeNotification(message(n.getMessage()).getMessageRefer()));
      for (V2NIMMessageListener l : messageListeners) {
        l.onMessageRevokeNotifications(out);
      }
    }, true);
    for (String topic : new String[] {ImStore.PIN_ADD, ImStore.PIN_REMOVE}) {
      boolean pinned = topic.equals(ImStore.PIN_ADD);
      store().observe(topic, (Observer<MsgPinSyncResponseOption>) o -> {
        V2NIMMessagePinNotification out = new V2NIMMessagePinNotification(pinned, pin(o.getMessage(), o.getPinOption()));
        for (V2NIMMessageListener l : messageListeners) {
          l.onMessagePinNotification(out);
        }
      }, true);
    }
    store().observe(ImStore.TEAM_RECEIPT, (Observer<List<TeamMessageReceipt>>) list -> {
      List<V2NIMTeamMessageReadReceipt> out = new ArrayList<>();
      for (TeamMessageReceipt r : list) {
        IMMessage m = stored(r.getMsgId());
        if (m != null) {
          out.add(receipt(m, r));
        }
      }
      for (V2NIMMessageListener l : messageListeners) {
        l.onReceiveTeamMessageReadReceipts(out);
      }
    }, true);
    store().observe(ImStore.RECEIPT, (Observer<List<MessageReceipt>>) list -> {
      List<V2NIMP2PMessageReadReceipt> out = new ArrayList<>();
      for (MessageReceipt r : list) {
        out.add(new V2NIMP2PMessageReadReceipt(conversationId(r.getSessionId(), SessionTypeEnum.P2P), r.getTime()));
      }
      for (V2NIMMessageListener l : messageListeners) {
        l.onReceiveP2PMessageReadReceipts(out);
      }
    }, true);
    store().observe(ImStore.CUSTOM, (Observer<CustomNotification>) n -> {
      List<V2NIMCustomNotification> out = Collections.singletonList(new V2NIMCustomNotification(
          conversationType(n.getSessionType()), n.getContent()));
      for (V2NIMNotificationListener l : notificationListeners) {
        l.onReceiveCustomNotifications(out);
      }
    }, true);
  }
}
