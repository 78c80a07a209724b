// Part of the IM SDK stand-in: the chatroom server of the one in-memory IM service. A room is made
// when its first member enters; it keeps the members online (every member enters as a guest, with
// its nick, avatar and tags) and every message. A message goes to the room's other members online
// (or to its recipients only), a member's entry and exit go to the others as notification
// messages; events reach the accounts through ImStore's observers (an account not logged in gets
// them when it logs in).
package stubs.im;

import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRecallAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.GetMessagesByTagsParam;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;

public final class ChatRooms {
  // Event topics (one per chatroom observer kind), delivered through ImStore.
  public static final String RECEIVE = "chatroomReceive";
  public static final String STATUS = "chatroomMsgStatus";
  public static final String PROGRESS = "chatroomProgress";
  public static final String ONLINE = "chatroomOnline";
  public static final String KICK_OUT = "chatroomKickOut";

  private static final ChatRooms INSTANCE = new ChatRooms();

  private static final class Room {
    final Map<String, ChatRoomMember> online = new LinkedHashMap<>();
    final List<ChatRoomMessage> messages = new ArrayList<>();
    /** message uuid -> the sender's tags when it was sent */
    final Map<String, List<String>> tags = new HashMap<>();
  }

  private final Map<String, Room> rooms = new HashMap<>();

  private ChatRooms() {}

  public static ChatRooms get() {
    return INSTANCE;
  }

  private static ImStore store() {
    return ImStore.get();
  }

  private static long now() {
    return System.currentTimeMillis();
  }

  /** The account logged in enters data's room (made if new); the others are told. */
  public int enter(EnterChatRoomData data) {
    String me = store().account();
    if (me == null) {
      return ImStore.CODE_NOT_LOGGED_IN;
    }
    // Every entrant becomes a guest here, even the first one. The real chatroom service gives a
    // room's creator, its managers and its fixed members their own member types.
    ChatRoomMember member = new ChatRoomMember(data.getRoomId(), me, MemberType.GUEST, now());
    NimUserInfo user = store().cachedUser(me);
    member.setNick(data.getNick() != null ? data.getNick() : user != null ? user.getName() : me);
    member.setAvatar(data.getAvatar() != null ? data.getAvatar() : user != null ? user.getAvatar() : null);
    member.setTags(data.getTags());
    synchronized (this) {
      // A room is made here on the first entry to an unknown id, while the real chatroom service
      // creates rooms beforehand through its server API and does not let a client enter a room
      // that does not exist.
      rooms.computeIfAbsent(data.getRoomId(), k -> new Room()).online.put(me, member);
    }
    store().emit(me, ONLINE, new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
    notice(data.getRoomId(), member, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn, me,
        member.getNick(), List.of(me), Collections.singletonList(member.getNick())));
    return 200;
  }

  /** The account logged in leaves the room; the others are told. */
  public void exit(String roomId) {
    String me = store().account();
    ChatRoomMember member;
    synchronized (this) {
      Room room = rooms.get(roomId);
      member = room == null || me == null ? null : room.online.remove(me);
    }
    if (member != null) {
      notice(roomId, member, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberExit, me,
          member.getNick(), List.of(me), Collections.singletonList(member.getNick())));
    }
  }

  private synchronized ChatRoomMember mine(String roomId) {
    Room room = rooms.get(roomId);
    String me = store().account();
    return room == null || me == null ? null : room.online.get(me);
  }

  /** Sends msg from the account logged in, which must be in the room: stores and delivers it. */
  public int send(ChatRoomMessage msg) {
    ChatRoomMember member = mine(msg.getSessionId());
    if (member == null) {
      msg.setStatus(MsgStatusEnum.fail);
      return store().account() == null ? ImStore.CODE_NOT_LOGGED_IN : ImStore.CODE_FORBIDDEN;
    }
    if (msg.getAttachment() instanceof FileAttachment) {
      FileAttachment file = (FileAttachment) msg.getAttachment();
      if (file.getUrl() == null && file.getPath() != null) {
        file.setUrl(store().storeFile(new File(file.getPath())));
      }
      msg.setAttachStatus(AttachStatusEnum.transferred);
    }
    msg.setFromAccount(member.getAccount());
    deliver(msg, member);
    store().emit(member.getAccount(), STATUS, msg);
    return 200;
  }

  private void notice(String roomId, ChatRoomMember from, MsgAttachment attachment) {
    ChatRoomMessage msg = new ChatRoomMessage(roomId, MsgTypeEnum.notification, null);
    msg.setAttachment(attachment);
    msg.setFromAccount(from.getAccount());
    deliver(msg, from);
  }

  private void deliver(ChatRoomMessage msg, ChatRoomMember from) {
    List<String> to = new ArrayList<>();
    synchronized (this) {
      Room room = rooms.get(msg.getSessionId());
      msg.setFromNick(from.getNick());
      msg.setChatRoomMessageExtension(new ChatRoomMessageExtension(from.getNick(), from.getAvatar()));
      msg.setTime(Math.max(now(), room.messages.isEmpty() ? 0 : room.messages.get(room.messages.size() - 1).getTime() + 1));
      msg.setStatus(MsgStatusEnum.success);
      room.messages.add(msg);
      room.tags.put(msg.getUuid(), tagList(from.getTags()));
      for (String account : room.online.keySet()) {
        boolean addressed = msg.getToAccounts() == null || msg.getToAccounts().isEmpty()
            || msg.getToAccounts().contains(account);
        if (addressed && !account.equals(from.getAccount())) {
          to.add(account);
        }
      }
    }
    for (String account : to) {
      store().emit(account, RECEIVE, List.of(msg));
    }
  }

  private static List<String> tagList(String json) {
    List<String> out = new ArrayList<>();
    try {
      JSONArray array = new JSONArray(json == null ? "[]" : json);
      for (int i = 0; i < array.length(); i++) {
        out.add(array.getString(i));
      }
    } catch (Exception e) {
      out.add(json);
    }
    return out;
  }

  /** Recalls a message of the room (for the app server): every member online is told. */
  public int recall(String roomId, String msgUuid, String operator) {
    ChatRoomMember from;
    synchronized (this) {
      Room room = rooms.get(roomId);
      if (room == null || !room.messages.removeIf(m -> m.getUuid().equals(msgUuid))) {
        return ImStore.CODE_NOT_FOUND;
      }
      from = room.online.get(operator);
    }
    if (from == null) {
      from = new ChatRoomMember(roomId, operator, MemberType.UNKNOWN, now());
    }
    notice(roomId, from, new ChatRoomRecallAttachment(operator, from.getNick(), msgUuid));
    return 200;
  }

  public int updateTags(String roomId, String tags) {
    ChatRoomMember member = mine(roomId);
    if (member == null) {
      return ImStore.CODE_FORBIDDEN;
    }
    member.setTags(tags);
    member.setUpdateTime(now());
    return 200;
  }

  public int updateMember(String roomId, ChatRoomMemberUpdate update) {
    ChatRoomMember member = mine(roomId);
    if (member == null) {
      return ImStore.CODE_FORBIDDEN;
    }
    if (update.getNick() != null) {
      member.setNick(update.getNick());
    }
    member.setUpdateTime(now());
    return 200;
  }

  /**
   * Members online of the type (guests only here: fixed-member queries list none), paged from time
   * (0: from the start) in the type's order.
   */
  public synchronized List<ChatRoomMember> members(String roomId, MemberQueryType type, long time, int limit) {
    Room room = rooms.get(roomId);
    List<ChatRoomMember> out = new ArrayList<>();
    if (room == null || type == MemberQueryType.NORMAL || type == MemberQueryType.ONLINE_NORMAL) {
      return out;
    }
    boolean desc = type == MemberQueryType.GUEST_DESC;
    for (ChatRoomMember m : room.online.values()) {
      if (time == 0 || (desc ? m.getEnterTime() < time : m.getEnterTime() > time)) {
        out.add(m);
      }
    }
    Comparator<ChatRoomMember> order = Comparator.comparingLong(ChatRoomMember::getEnterTime);
    out.sort(desc ? order.reversed() : order);
    return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
  }

  public synchronized List<ChatRoomMember> membersByIds(String roomId, List<String> accounts) {
    Room room = rooms.get(roomId);
    List<ChatRoomMember> out = new ArrayList<>();
    for (String account : accounts) {
      ChatRoomMember m = room == null ? null : room.online.get(account);
      if (m != null) {
        out.add(m);
      }
    }
    return out;
  }

  /** Messages older (QUERY_OLD, newest first) or newer than time (0: now), of the types (none: any). */
  public synchronized List<ChatRoomMessage> history(String roomId, long time, int limit, QueryDirectionEnum direction,
      MsgTypeEnum[] types) {
    List<ChatRoomMessage> out = new ArrayList<>();
    Room room = rooms.get(roomId);
    boolean old = direction == QueryDirectionEnum.QUERY_OLD;
    long anchor = time == 0 && old ? Long.MAX_VALUE : time;
    for (ChatRoomMessage m : room == null ? Collections.<ChatRoomMessage>emptyList() : room.messages) {
      boolean typed = types == null || types.length == 0 || Arrays.asList(types).contains(m.getMsgType());
      if (typed && (old ? m.getTime() < anchor : m.getTime() > anchor)) {
        out.add(m);
      }
    }
    Comparator<ChatRoomMessage> order = Comparator.comparingLong(ChatRoomMessage::getTime);
    out.sort(old ? order.reversed() : order);
    return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
  }

  public synchronized List<ChatRoomMessage> byTags(GetMessagesByTagsParam param) {
    List<ChatRoomMessage> out = new ArrayList<>();
    Room room = rooms.get(String.valueOf(param.getRoomId()));
    for (ChatRoomMessage m : room == null ? Collections.<ChatRoomMessage>emptyList() : room.messages) {
      boolean tagged = !Collections.disjoint(room.tags.getOrDefault(m.getUuid(), List.of()), param.getTags());
      boolean typed = param.getTypes() == null || param.getTypes().isEmpty() || param.getTypes().contains(m.getMsgType());
      boolean inTime = m.getTime() >= param.getFromTime() && (param.getToTime() == 0 || m.getTime() <= param.getToTime());
      if (tagged && typed && inTime) {
        out.add(m);
      }
    }
    Comparator<ChatRoomMessage> order = Comparator.comparingLong(ChatRoomMessage::getTime);
    out.sort(param.getReverse() ? order.reversed() : order);
    return out.size() > param.getLimit() ? new ArrayList<>(out.subList(0, param.getLimit())) : out;
  }

  /** Copies msg's file from the server to this client: progress and status go to the observers. */
  public int download(ChatRoomMessage msg) {
    if (!(msg.getAttachment() instanceof FileAttachment) || ((FileAttachment) msg.getAttachment()).getUrl() == null) {
      return ImStore.CODE_NOT_FOUND;
    }
    FileAttachment file = (FileAttachment) msg.getAttachment();
    try {
      File source = new File(java.net.URI.create(file.getUrl()));
      File target = new File(store().baseDir(), "chatroom-download-" + msg.getUuid());
      if (!target.exists()) {
        Files.copy(source.toPath(), target.toPath());
      }
      file.setPath(target.getPath());
    } catch (Exception e) {
      msg.setAttachStatus(AttachStatusEnum.fail);
      return ImStore.CODE_NOT_FOUND;
    }
    msg.setAttachStatus(AttachStatusEnum.transferred);
    store().emit(store().account(), PROGRESS, new AttachmentProgress(msg.getUuid(), file.getSize(), file.getSize()));
    store().emit(store().account(), STATUS, msg);
    return 200;
  }
}
