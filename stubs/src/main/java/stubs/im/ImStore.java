// The IM SDK stand-in's server: ONE in-memory IM service for every account of the process (users,
// friends, mute and black lists, teams and members, messages with status and attachments, recent
// conversations with stick-top and unread counts, receipts, pins, collections, custom
// notifications, system messages). The SDK facades (com.netease.nimlib.*) read and write it for
// the account logged in. Events for that account go to the registered observers on the main
// thread; events for an account that is not logged in wait until it logs in.
package stubs.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.MsgPinOption;
import com.netease.nimlib.sdk.msg.model.MsgPinSyncResponseOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.msg.system.SystemMessage;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImStore {
  public static final int CODE_NOT_LOGGED_IN = 1000;
  public static final int CODE_FORBIDDEN = 403;
  public static final int CODE_NOT_FOUND = 404;
  public static final int CODE_IN_BLACK_LIST = 7101;

  // Event topics (one per SDK observer kind).
  public static final String RECEIVE = "receive";
  public static final String STATUS = "status";
  public static final String RECEIPT = "receipt";
  public static final String TEAM_RECEIPT = "teamReceipt";
  public static final String CUSTOM = "custom";
  public static final String REVOKE = "revoke";
  public static final String PIN_ADD = "pinAdd";
  public static final String PIN_REMOVE = "pinRemove";
  public static final String PROGRESS = "progress";
  public static final String DELETE_SELF = "deleteSelf";
  public static final String DELETE_SELF_BATCH = "deleteSelfBatch";
  public static final String RECENT = "recent";
  public static final String RECENT_DELETE = "recentDelete";
  public static final String STICK_ADD = "stickAdd";
  public static final String STICK_REMOVE = "stickRemove";
  public static final String STICK_UPDATE = "stickUpdate";
  public static final String STICK_SYNC = "stickSync";
  public static final String TEAM_UPDATE = "teamUpdate";
  public static final String TEAM_REMOVE = "teamRemove";
  public static final String MEMBER_UPDATE = "memberUpdate";
  public static final String MEMBER_REMOVE = "memberRemove";
  public static final String FRIEND_CHANGED = "friendChanged";
  public static final String MUTE_CHANGED = "muteChanged";
  public static final String USER_UPDATE = "userUpdate";
  public static final String SYSTEM_MESSAGE = "systemMessage";
  public static final String SYSTEM_UNREAD = "systemUnread";
  public static final String LOGIN_SYNC = "loginSync";
  public static final String PASSTHROUGH = "passthrough";

  private static final ImStore INSTANCE = new ImStore();

  public static ImStore get() {
    return INSTANCE;
  }

  // Server side.
  private final Map<String, NimUserInfo> users = new HashMap<>();
  private final Map<String, Map<String, Friend>> friends = new HashMap<>();
  private final Map<String, Set<String>> blackLists = new HashMap<>();
  private final Map<String, Team> teams = new LinkedHashMap<>();
  private final Map<String, Map<String, TeamMember>> members = new HashMap<>();
  private final List<IMMessage> messages = new ArrayList<>();
  private final Map<String, String> localOnly = new HashMap<>();
  private final Map<String, Set<String>> deleted = new HashMap<>();
  private final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
  private final Map<String, Map<String, StickTopSessionInfo>> sticks = new HashMap<>();
  private final Map<String, Map<String, Long>> roamTags = new HashMap<>();
  private final Map<String, MsgPinOption> pins = new HashMap<>();
  private final Map<String, List<CollectInfo>> collects = new HashMap<>();
  private final Map<String, Set<String>> teamAcks = new HashMap<>();
  private final Map<String, Map<String, Long>> p2pReads = new HashMap<>();
  private final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
  private final Map<String, List<Object[]>> pending = new HashMap<>();
  private long seq;

  // Client side (the one process's SDK).
  private final Map<String, List<Observer<Object>>> observers = new HashMap<>();
  private final Set<String> userCache = new HashSet<>();
  private Context context;
  private String account;
  private String chatting;
  private MsgAttachmentParser parser;

  private ImStore() {}

  public synchronized void init(Context context) {
    this.context = context;
  }

  /** The account logged in, or null. */
  public synchronized String account() {
    return account;
  }

  /** Logs the client in as account (token already checked): syncs its data and delivers what waited. */
  public void login(String account) {
    List<Object[]> waiting;
    synchronized (this) {
      ensureUser(account, null);
      this.account = account;
      chatting = null;
      userCache.clear();
      userCache.add(account);
      userCache.addAll(map(friends, account).keySet());
      waiting = pending.remove(account);
    }
    emit(account, LOGIN_SYNC, LoginSyncStatus.BEGIN_SYNC);
    emit(account, STICK_SYNC, stickList());
    if (waiting != null) {
      for (Object[] event : waiting) {
        post((String) event[0], event[1]);
      }
    }
    emit(account, LOGIN_SYNC, LoginSyncStatus.SYNC_COMPLETED);
  }

  public synchronized void logout() {
    account = null;
  }

  // ---- observers and events

  @SuppressWarnings("unchecked")
  public synchronized void observe(String topic, Observer<?> observer, boolean register) {
    if (observer == null) {
      return;
    }
    List<Observer<Object>> list = observers.computeIfAbsent(topic, k -> new ArrayList<>());
    list.remove(observer);
    if (register) {
      list.add((Observer<Object>) observer);
    }
  }

  /** An event for owner: to the observers now if owner is logged in, else when owner logs in. */
  public void emit(String owner, String topic, Object payload) {
    synchronized (this) {
      if (owner == null) {
        return;
      }
      if (!owner.equals(account)) {
        pending.computeIfAbsent(owner, k -> new ArrayList<>()).add(new Object[] {topic, payload});
        return;
      }
    }
    post(topic, payload);
  }

  private void post(String topic, Object payload) {
    List<Observer<Object>> list;
    synchronized (this) {
      list = new ArrayList<>(observers.getOrDefault(topic, Collections.emptyList()));
    }
    Handler main = new Handler(Looper.getMainLooper());
    for (Observer<Object> observer : list) {
      main.post(() -> observer.onEvent(payload));
    }
  }

  private String me() {
    return account;
  }

  private static <V> Map<String, V> map(Map<String, Map<String, V>> maps, String owner) {
    return maps.computeIfAbsent(owner, k -> new LinkedHashMap<>());
  }

  private static String key(String id, SessionTypeEnum type) {
    return type + "|" + id;
  }

  // ---- users

  /** Creates the user of an IM account if it does not exist yet (name defaults to the account). */
  public synchronized NimUserInfo ensureUser(String account, String name) {
    NimUserInfo user = users.get(account);
    if (user == null) {
      user = new NimUserInfo(account, name == null ? account : name);
      users.put(account, user);
    } else if (name != null) {
      user.name = name;
    }
    return user;
  }

  /** A user from the client's cache (synced at login or fetched), or null. */
  public synchronized NimUserInfo cachedUser(String account) {
    return userCache.contains(account) ? users.get(account) : null;
  }

  /** Fetches users from the server into the client's cache; unknown accounts are left out. */
  public synchronized List<NimUserInfo> fetchUsers(List<String> accounts) {
    List<NimUserInfo> result = new ArrayList<>();
    for (String acc : accounts) {
      NimUserInfo user = users.get(acc);
      if (user != null) {
        userCache.add(acc);
        result.add(user);
      }
    }
    return result;
  }

  // ---- friends, mute and black lists

  /** Makes a and b friends of each other. */
  public void addFriend(String a, String b) {
    synchronized (this) {
      map(friends, a).putIfAbsent(b, new Friend(b));
      map(friends, b).putIfAbsent(a, new Friend(a));
      // a new friend's profile comes to the client with the friend
      if (a.equals(account) || b.equals(account)) {
        userCache.add(a.equals(account) ? b : a);
      }
    }
    emit(a, FRIEND_CHANGED, new FriendChangedNotify(List.of(friend(a, b)), List.of()));
    emit(b, FRIEND_CHANGED, new FriendChangedNotify(List.of(friend(b, a)), List.of()));
  }

  public void setAlias(String owner, String friendAccount, String alias) {
    Friend friend = friend(owner, friendAccount);
    if (friend != null) {
      friend.alias = alias;
      emit(owner, FRIEND_CHANGED, new FriendChangedNotify(List.of(friend), List.of()));
    }
  }

  public synchronized Friend friend(String owner, String friendAccount) {
    return map(friends, owner).get(friendAccount);
  }

  public synchronized List<Friend> friends() {
    return new ArrayList<>(map(friends, me()).values());
  }

  /** Turns message notification for a friend on or off. */
  public boolean setNotify(String friendAccount, boolean notify) {
    Friend friend = friend(me(), friendAccount);
    if (friend == null) {
      return false;
    }
    friend.notify = notify;
    emit(me(), MUTE_CHANGED, new MuteListChangedNotify(friendAccount, !notify));
    return true;
  }

  public synchronized void addToBlackList(String owner, String blocked) {
    blackLists.computeIfAbsent(owner, k -> new java.util.LinkedHashSet<>()).add(blocked);
  }

  public synchronized List<String> blackList() {
    return new ArrayList<>(blackLists.getOrDefault(me(), Collections.emptySet()));
  }

  // ---- messages

  private List<String> participants(IMMessage msg) {
    if (msg.getSessionType() == SessionTypeEnum.Team) {
      return new ArrayList<>(map(members, msg.getTo()).keySet());
    }
    return msg.getFromAccount().equals(msg.getTo())
        ? List.of(msg.getTo())
        : List.of(msg.getFromAccount(), msg.getTo());
  }

  private static String sessionIdFor(String owner, IMMessage msg) {
    if (msg.getSessionType() == SessionTypeEnum.P2P && owner.equals(msg.getTo())) {
      return msg.getFromAccount();
    }
    return msg.getTo();
  }

  private boolean visible(String owner, IMMessage msg, boolean remote) {
    String only = localOnly.get(msg.getUuid());
    if (only != null) {
      return only.equals(owner) && !remote;
    }
    return participants(msg).contains(owner)
        && (remote || !deleted.getOrDefault(owner, Collections.emptySet()).contains(msg.getUuid()));
  }

  /** Sends msg from the account logged in: stores it, updates each side's recent list, delivers. */
  public int send(IMMessage msg) {
    List<String> owners;
    String me;
    synchronized (this) {
      me = me();
      if (me == null) {
        return CODE_NOT_LOGGED_IN;
      }
      msg.setFromAccount(me);
      int refused = refuse(msg, me);
      if (refused != 0) {
        msg.setStatus(MsgStatusEnum.fail);
        return refused;
      }
      if (msg.getAttachment() instanceof FileAttachment) {
        upload((FileAttachment) msg.getAttachment());
      }
      if (msg.getMsgType() == MsgTypeEnum.custom && parser != null && msg.getAttachment() != null) {
        // One the app's parser does not read keeps its raw text (the V2 facades read that).
        msg.setAttachment(
            Objects.requireNonNullElse(parser.parse(msg.getAttachment().toJson(true)), msg.getAttachment()));
      }
      msg.setServerId(++seq);
      msg.setTime(Math.max(System.currentTimeMillis(), lastTime() + 1));
      msg.setStatus(MsgStatusEnum.success);
      messages.add(msg);
      owners = participants(msg);
    }
    for (String owner : owners) {
      touchRecent(owner, msg, !owner.equals(me));
      if (!owner.equals(me)) {
        emit(owner, RECEIVE, List.of(msg));
      }
    }
    emit(me, STATUS, msg);
    return 200;
  }

  private int refuse(IMMessage msg, String me) {
    if (msg.getSessionType() == SessionTypeEnum.Team) {
      return teamMember(msg.getTo(), me) == null ? CODE_FORBIDDEN : 0;
    }
    if (!users.containsKey(msg.getTo())) {
      return CODE_NOT_FOUND;
    }
    return blackLists.getOrDefault(msg.getTo(), Collections.emptySet()).contains(me)
        ? CODE_IN_BLACK_LIST
        : 0;
  }

  private long lastTime() {
    return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getTime();
  }

  private void upload(FileAttachment file) {
    if (file.getPath() == null || file.getUrl() != null) {
      return;
    }
    file.setUrl(storeFile(new File(file.getPath())));
    file.setSize(new File(file.getPath()).length());
  }

  /** Keeps a copy of source on the server (the NOS store): its download URL. */
  public synchronized String storeFile(File source) {
    try {
      File dir = new File(baseDir(), "nim-server");
      dir.mkdirs();
      File stored = new File(dir, (++seq) + "-" + source.getName());
      Files.copy(source.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return stored.toURI().toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Where this client keeps downloads: the app's files folder. */
  public File baseDir() {
    return context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
  }

  /** Puts msg at the head of owner's recent conversation, counting it unread if asked. */
  private void touchRecent(String owner, IMMessage msg, boolean unread) {
    RecentContact contact;
    synchronized (this) {
      String id = sessionIdFor(owner, msg);
      String key = key(id, msg.getSessionType());
      contact = map(recents, owner).computeIfAbsent(key, k -> new RecentContact(id, msg.getSessionType()));
      contact.time = msg.getTime();
      contact.recentMessageId = msg.getUuid();
      contact.content = msg.getContent();
      contact.fromAccount = msg.getFromAccount();
      boolean counts = msg.getConfig() == null || msg.getConfig().enableUnreadCount;
      if (unread && counts && !(owner.equals(account) && key.equals(chatting))) {
        contact.unreadCount++;
      }
    }
    emit(owner, RECENT, List.of(contact));
  }

  /** Stores msg for the account logged in only (not sent). */
  public int saveLocal(IMMessage msg, boolean notify) {
    synchronized (this) {
      if (me() == null) {
        return CODE_NOT_LOGGED_IN;
      }
      if (msg.getFromAccount() == null) {
        msg.setFromAccount(me());
      }
      msg.setTime(Math.max(msg.getTime(), lastTime() + 1));
      localOnly.put(msg.getUuid(), me());
      messages.add(msg);
    }
    if (notify) {
      touchRecent(me(), msg, true);
    }
    return 200;
  }

  /** Revokes msg, which the account logged in sent; the other side is told. */
  public int revoke(IMMessage msg) {
    List<String> owners;
    synchronized (this) {
      if (me() == null || !me().equals(msg.getFromAccount())) {
        return CODE_FORBIDDEN;
      }
      if (!messages.remove(msg)) {
        return CODE_NOT_FOUND;
      }
      owners = participants(msg);
    }
    for (String owner : owners) {
      if (!owner.equals(me())) {
        emit(owner, REVOKE, new RevokeMsgNotification(msg));
      }
    }
    return 200;
  }

  /** Deletes msg from the local history of the account logged in (the server keeps it). */
  public synchronized void deleteLocal(IMMessage msg) {
    deleted.computeIfAbsent(me(), k -> new HashSet<>()).add(msg.getUuid());
  }

  private static final Comparator<IMMessage> ORDER =
      Comparator.comparingLong(IMMessage::getTime).thenComparingLong(IMMessage::getServerId);

  /**
   * Messages of anchor's conversation before (QUERY_OLD, newest first) or after (QUERY_NEW, oldest
   * first) the anchor; remote reads the server's copy, including messages deleted locally.
   */
  public synchronized List<IMMessage> history(
      IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean remote) {
    String id = anchor.getSessionId();
    List<IMMessage> result = new ArrayList<>();
    for (IMMessage m : messages) {
      if (m == anchor || m.getSessionType() != anchor.getSessionType()
          || !id.equals(sessionIdFor(me(), m)) || !visible(me(), m, remote)) {
        continue;
      }
      int c = ORDER.compare(m, anchor);
      if (direction == QueryDirectionEnum.QUERY_OLD ? c < 0 && m.getTime() >= toTime : c > 0) {
        result.add(m);
      }
    }
    result.sort(direction == QueryDirectionEnum.QUERY_OLD ? ORDER.reversed() : ORDER);
    return result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
  }

  public synchronized List<IMMessage> messagesByUuid(List<String> uuids) {
    List<IMMessage> result = new ArrayList<>();
    for (IMMessage m : messages) {
      if (uuids.contains(m.getUuid()) && visible(me(), m, false)) {
        result.add(m);
      }
    }
    return result;
  }

  /** Messages of one conversation whose text holds keyword, newest first. */
  public synchronized List<IMMessage> search(String keyword, SessionTypeEnum type, String id) {
    List<IMMessage> result = new ArrayList<>();
    String needle = keyword.toLowerCase(Locale.ROOT);
    for (IMMessage m : messages) {
      if (m.getSessionType() == type && id.equals(sessionIdFor(me(), m)) && visible(me(), m, false)
          && m.getContent() != null && m.getContent().toLowerCase(Locale.ROOT).contains(needle)) {
        result.add(m);
      }
    }
    result.sort(ORDER.reversed());
    return result;
  }

  public synchronized void registerParser(MsgAttachmentParser parser) {
    this.parser = parser;
  }

  /** Copies msg's file from the server to its local path (a cache file when it has none). */
  public int download(IMMessage msg) {
    if (!(msg.getAttachment() instanceof FileAttachment)) {
      return CODE_NOT_FOUND;
    }
    FileAttachment file = (FileAttachment) msg.getAttachment();
    try {
      File source = new File(java.net.URI.create(file.getUrl()));
      File target = file.getPath() != null && !file.getPath().equals(source.getPath())
          ? new File(file.getPath())
          : new File(baseDir(), "nim-download-" + msg.getUuid());
      if (!target.equals(source) && !target.exists()) {
        Files.copy(source.toPath(), target.toPath());
      }
      file.setPath(target.getPath());
      emit(me(), PROGRESS, new AttachmentProgress(msg.getUuid(), target.length(), target.length()));
      return 200;
    } catch (Exception e) {
      return CODE_NOT_FOUND;
    }
  }

  // ---- receipts

  /** The account logged in has read the one-to-one conversation with sessionId up to msg. */
  public void p2pReceipt(String sessionId, IMMessage msg) {
    synchronized (this) {
      map(p2pReads, me()).merge(sessionId, msg.getTime(), Math::max);
    }
    emit(sessionId, RECEIPT, List.of(new MessageReceipt(me(), msg.getTime())));
  }

  /** How far sessionId has read its one-to-one conversation with the account logged in (a message time). */
  public synchronized long p2pReadTime(String sessionId) {
    return map(p2pReads, sessionId).getOrDefault(me(), 0L);
  }

  /** The account logged in has read team message msg; its sender is told the new counts. */
  public void teamReceipt(IMMessage msg) {
    synchronized (this) {
      if (me() == null || me().equals(msg.getFromAccount())) {
        return;
      }
      teamAcks.computeIfAbsent(msg.getUuid(), k -> new java.util.LinkedHashSet<>()).add(me());
    }
    emit(msg.getFromAccount(), TEAM_RECEIPT, List.of(teamReceiptOf(msg)));
  }

  public synchronized TeamMessageReceipt teamReceiptOf(IMMessage msg) {
    TeamMsgAckInfo info = teamAckInfo(msg);
    return new TeamMessageReceipt(
        msg.getUuid(), info.getAckAccountList().size(), info.getUnAckAccountList().size());
  }

  public synchronized TeamMsgAckInfo teamAckInfo(IMMessage msg) {
    Set<String> acks = teamAcks.getOrDefault(msg.getUuid(), Collections.emptySet());
    List<String> ack = new ArrayList<>(acks);
    List<String> unAck = new ArrayList<>();
    for (String member : map(members, msg.getTo()).keySet()) {
      if (!acks.contains(member) && !member.equals(msg.getFromAccount())) {
        unAck.add(member);
      }
    }
    return new TeamMsgAckInfo(msg.getTo(), ack, unAck);
  }

  // ---- pins, collections, custom notifications

  public long pin(IMMessage msg, String ext, boolean add) {
    MsgPinOption option;
    synchronized (this) {
      option = add ? new MsgPinOption(me(), ext) : pins.get(msg.getUuid());
      if (add) {
        pins.put(msg.getUuid(), option);
      } else {
        pins.remove(msg.getUuid());
      }
    }
    for (String owner : participants(msg)) {
      emit(owner, add ? PIN_ADD : PIN_REMOVE, new MsgPinSyncResponseOption(msg, option));
    }
    return System.currentTimeMillis();
  }

  public synchronized MsgPinOption pinOf(IMMessage msg) {
    return pins.get(msg.getUuid());
  }

  public synchronized CollectInfo collect(int type, String data, String ext, String uniqueId) {
    CollectInfo info = new CollectInfo(++seq, type, data, ext, uniqueId);
    collects.computeIfAbsent(me(), k -> new ArrayList<>()).add(info);
    return info;
  }

  public synchronized List<CollectInfo> collections() {
    return new ArrayList<>(collects.getOrDefault(me(), Collections.emptyList()));
  }

  public synchronized void removeCollections(Set<Long> ids) {
    collects.getOrDefault(me(), new ArrayList<>()).removeIf(info -> ids.contains(info.getId()));
  }

  public void sendCustom(CustomNotification notification) {
    notification.setFromAccount(me());
    List<String> owners = notification.getSessionType() == SessionTypeEnum.Team
        ? teamMembers(notification.getSessionId()).stream().map(TeamMember::getAccount).toList()
        : List.of(notification.getSessionId());
    for (String owner : owners) {
      if (!owner.equals(me())) {
        emit(owner, CUSTOM, notification);
      }
    }
  }

  /** A pass-through notification from an app server (from may be null) to an account. */
  public void passthrough(String to, String from, String body) {
    emit(to, PASSTHROUGH, new PassthroughNotifyData(from, body));
  }

  // ---- recent conversations

  /** Recent conversations of the account logged in, newest first, older than anchor if given. */
  public synchronized List<RecentContact> recentList(RecentContact anchor, int limit) {
    List<RecentContact> list = new ArrayList<>(map(recents, me()).values());
    list.sort(Comparator.comparingLong(RecentContact::getTime).reversed());
    if (anchor != null) {
      list.removeIf(c -> c.getTime() >= anchor.getTime());
    }
    return list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
  }

  public RecentContact deleteRecent(String id, SessionTypeEnum type) {
    RecentContact removed;
    synchronized (this) {
      removed = map(recents, me()).remove(key(id, type));
    }
    if (removed != null) {
      emit(me(), RECENT_DELETE, removed);
    }
    return removed;
  }

  public synchronized int totalUnread() {
    int total = 0;
    for (RecentContact contact : map(recents, me()).values()) {
      total += contact.unreadCount;
    }
    return total;
  }

  /** Clears the unread count of a recent conversation of the account logged in. Null id: of every one. */
  public void clearUnread(String id, SessionTypeEnum type) {
    String key = id == null ? null : key(id, type);
    List<RecentContact> changed = new ArrayList<>();
    synchronized (this) {
      for (Map.Entry<String, RecentContact> e : map(recents, me()).entrySet()) {
        if ((key == null || key.equals(e.getKey())) && e.getValue().unreadCount > 0) {
          e.getValue().unreadCount = 0;
          changed.add(e.getValue());
        }
      }
    }
    if (!changed.isEmpty()) {
      emit(me(), RECENT, changed);
    }
  }

  /** The conversation on screen: its messages arrive read. Null id: none. */
  public void setChatting(String id, SessionTypeEnum type) {
    synchronized (this) {
      chatting = id == null ? null : key(id, type);
    }
    if (id != null) {
      clearUnread(id, type);
    }
  }

  public StickTopSessionInfo addStick(String id, SessionTypeEnum type, String ext) {
    StickTopSessionInfo info = new StickTopSessionInfo(id, type, ext);
    synchronized (this) {
      map(sticks, me()).put(key(id, type), info);
    }
    emit(me(), STICK_ADD, info);
    return info;
  }

  public boolean removeStick(String id, SessionTypeEnum type) {
    StickTopSessionInfo info;
    synchronized (this) {
      info = map(sticks, me()).remove(key(id, type));
    }
    if (info != null) {
      emit(me(), STICK_REMOVE, info);
    }
    return info != null;
  }

  public synchronized boolean isStick(String id, SessionTypeEnum type) {
    return map(sticks, me()).containsKey(key(id, type));
  }

  public synchronized List<StickTopSessionInfo> stickList() {
    return new ArrayList<>(map(sticks, me()).values());
  }

  public synchronized long roamTag(String id, SessionTypeEnum type) {
    return map(roamTags, me()).getOrDefault(key(id, type), 0L);
  }

  public synchronized void setRoamTag(IMMessage msg) {
    map(roamTags, me()).put(key(msg.getSessionId(), msg.getSessionType()), msg.getTime());
  }

  // ---- teams

  /** Creates a team owned by the account logged in with the given members (unknown accounts are left out). */
  public CreateTeamResult createTeam(
      Map<TeamFieldEnum, ?> fields, TeamTypeEnum type, String postscript, List<String> accounts) {
    Team team;
    List<String> joined = new ArrayList<>();
    synchronized (this) {
      team = new Team(String.valueOf(100000 + ++seq), type);
      team.name = (String) fields.get(TeamFieldEnum.Name);
      team.icon = (String) fields.get(TeamFieldEnum.ICON);
      team.extension = (String) fields.get(TeamFieldEnum.Extension);
      teams.put(team.getId(), team);
      Map<String, TeamMember> list = map(members, team.getId());
      list.put(me(), new TeamMember(team.getId(), me(), true));
      for (String acc : accounts) {
        if (users.containsKey(acc)) {
          list.putIfAbsent(acc, new TeamMember(team.getId(), acc, false));
          joined.add(acc);
        }
      }
    }
    emit(me(), TEAM_UPDATE, List.of(team));
    for (String acc : joined) {
      emit(acc, TEAM_UPDATE, List.of(team));
      if (type == TeamTypeEnum.Advanced && !acc.equals(me())) {
        systemMessage(acc, new SystemMessage(SystemMessage.TYPE_TEAM_INVITE, me(), team.getId(), postscript));
      }
    }
    return new CreateTeamResult(team);
  }

  private void systemMessage(String owner, SystemMessage message) {
    int unread;
    synchronized (this) {
      List<SystemMessage> list = systemMessages.computeIfAbsent(owner, k -> new ArrayList<>());
      list.add(message);
      unread = (int) list.stream().filter(SystemMessage::isUnread).count();
    }
    emit(owner, SYSTEM_MESSAGE, message);
    emit(owner, SYSTEM_UNREAD, unread);
  }

  public synchronized Team team(String id) {
    return id == null ? null : teams.get(id);
  }

  public synchronized TeamMember teamMember(String tid, String acc) {
    return tid == null || acc == null ? null : map(members, tid).get(acc);
  }

  public synchronized List<TeamMember> teamMembers(String tid) {
    return new ArrayList<>(map(members, tid).values());
  }

  /** Teams of the given type that the account logged in belongs to. */
  public synchronized List<Team> myTeams(TeamTypeEnum type) {
    List<Team> result = new ArrayList<>();
    for (Team team : teams.values()) {
      if (team.getType() == type && teamMember(team.getId(), me()) != null) {
        result.add(team);
      }
    }
    return result;
  }

  /** Sets how the account logged in is notified of a team's messages. */
  public int muteTeam(String tid, TeamMessageNotifyTypeEnum notifyType) {
    TeamMember member = teamMember(tid, me());
    if (member == null) {
      return CODE_NOT_FOUND;
    }
    member.notifyType = notifyType;
    emit(me(), MEMBER_UPDATE, List.of(member));
    emit(me(), TEAM_UPDATE, List.of(team(tid)));
    return 200;
  }

  // ---- friend requests, deleting friends, leaving the black list

  /** A friend request from the account logged in to account to: a system message for to. */
  public int requestFriend(String to, String postscript) {
    synchronized (this) {
      if (!users.containsKey(to)) {
        return CODE_NOT_FOUND;
      }
    }
    systemMessage(to, new SystemMessage(SystemMessage.TYPE_ADD_FRIEND, me(), to, postscript));
    return 200;
  }

  /** The system messages of the account logged in, newest first. */
  public synchronized List<SystemMessage> systemMessages() {
    List<SystemMessage> list = new ArrayList<>(systemMessages.getOrDefault(me(), Collections.emptyList()));
    Collections.reverse(list);
    return list;
  }

  /** Answers applicant's waiting friend request to the account logged in; agree makes them friends. */
  public int replyFriendRequest(String applicant, boolean agree) {
    SystemMessage request = null;
    for (SystemMessage message : systemMessages()) {
      if (message.getType() == SystemMessage.TYPE_ADD_FRIEND
          && message.getFromAccount().equals(applicant)
          && message.status == SystemMessage.STATUS_WAITING) {
        request = message;
      }
    }
    if (request == null) {
      return CODE_NOT_FOUND;
    }
    request.status = agree ? SystemMessage.STATUS_PASSED : SystemMessage.STATUS_DECLINED;
    request.unread = false;
    if (agree) {
      addFriend(me(), applicant);
    }
    return 200;
  }

  /** Ends the friendship of a and b on both sides. */
  public void deleteFriend(String a, String b) {
    synchronized (this) {
      map(friends, a).remove(b);
      map(friends, b).remove(a);
    }
    emit(a, FRIEND_CHANGED, new FriendChangedNotify(List.of(), List.of(b)));
    emit(b, FRIEND_CHANGED, new FriendChangedNotify(List.of(), List.of(a)));
  }

  public synchronized void removeFromBlackList(String owner, String blocked) {
    blackLists.getOrDefault(owner, Collections.emptySet()).remove(blocked);
  }
}
