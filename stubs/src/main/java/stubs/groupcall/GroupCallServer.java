// Stand-in for the group-call server that the IM passthrough proxy forwards the paths
// /scene/groupCall/{appKey}/... to: keeps the calls and their members, answers the call kit's
// requests, and sends the other accounts the custom notifications invite (type 1), member update
// (type 2) and close (type 3) through the IM stand-in (the Sender it sets).
package stubs.groupcall;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupCallServer {
  /** Delivers one custom notification from one account to another. */
  public interface Sender {
    void send(String fromAccount, String toAccount, String content);
  }

  /** The server's answer: a transport code and a JSON body {"code", "msg", "data"}. */
  public static final class Reply {
    public final int code;
    public final String body;

    Reply(int code, String body) {
      this.code = code;
      this.body = body;
    }
  }

  public static final String PATH_PREFIX = "/scene/groupCall/";
  // Member states as the kit reads them: waiting, joined, left (or rejected).
  static final int WAITING = 1;
  static final int JOINED = 2;
  static final int LEFT = 3;
  static final int BAD_REQUEST = 400;
  static final int NOT_ALLOWED = 403;
  static final int NO_CALL = 404;
  static final int WRONG_STATE = 409;
  // The server ends an unanswered invitation one second after the callee's own countdown.
  static final long TIMEOUT_GRACE_MS = 1000;

  private static final GroupCallServer INSTANCE = new GroupCallServer();

  private final Map<String, Call> calls = new HashMap<>();
  private Sender sender;
  private long nextUid = 10001;

  public static GroupCallServer get() {
    return INSTANCE;
  }

  public synchronized void setSender(Sender sender) {
    this.sender = sender;
  }

  /**
   * One request: method 1 reads, 2 updates, 3 creates. The requesting account is the header's
   * "user" unless the path or body names the member.
   */
  public synchronized Reply handle(String path, int method, String header, String body) {
    String[] parts = path == null || !path.startsWith(PATH_PREFIX)
        ? new String[0] : path.substring(PATH_PREFIX.length()).split("/", -1);
    if (parts.length < 3 || !"call".equals(parts[1])) {
      return new Reply(404, error(404, "no such path"));
    }
    try {
      JSONObject in = body == null || body.isEmpty() ? new JSONObject() : new JSONObject(body);
      String user = header == null || header.isEmpty() ? null : new JSONObject(header).optString("user", null);
      String key = parts[0] + "/" + parts[2];
      if (parts.length == 3 && method == 3) {
        return create(parts[0], parts[2], user, in);
      }
      Call call = calls.get(key);
      if (call == null) {
        return new Reply(200, error(NO_CALL, "no such call"));
      }
      if (parts.length == 3 && method == 1) {
        return ok(callInfo(call));
      } else if (parts.length == 4 && "members".equals(parts[3]) && method == 1) {
        return ok(callData(call));
      } else if (parts.length == 5 && "invite".equals(parts[4]) && method == 2) {
        return invite(call, in.optString("currentUserAccId", user), in.optJSONArray("calleeList"));
      } else if (parts.length == 5 && "join".equals(parts[4]) && method == 2) {
        return join(call, in.optString("currentUserAccId", user), in.optLong("currentUserUid"));
      } else if (parts.length == 7 && "state".equals(parts[5]) && method == 2) {
        return update(call, parts[4], parts[6], in.optLong("currentUserUid"), in.optString("reason", null));
      }
      return new Reply(404, error(404, "no such path"));
    } catch (JSONException e) {
      return new Reply(200, error(BAD_REQUEST, "bad json: " + e.getMessage()));
    }
  }

  private Reply create(String appKey, String callId, String caller, JSONObject in) throws JSONException {
    JSONArray callees = in.optJSONArray("calleeList");
    if (caller == null || callees == null || callees.length() == 0) {
      return new Reply(200, error(BAD_REQUEST, "caller and callees needed"));
    }
    if (callId.isEmpty()) {
      callId = UUID.randomUUID().toString().replace("-", "");
    }
    if (calls.containsKey(appKey + "/" + callId)) {
      return new Reply(200, error(WRONG_STATE, "call exists"));
    }
    Call call = new Call(appKey, callId, caller);
    call.groupId = in.optString("groupId", null);
    call.groupType = in.optInt("groupType");
    call.inviteMode = in.optInt("inviteMode");
    call.joinMode = in.optInt("joinMode");
    call.safeMode = in.optInt("safeMode");
    call.timeout = in.optInt("timeout", 30);
    call.extraInfo = in.optString("extraInfo", null);
    call.member(caller, uid(in.optLong("callerUid")), JOINED);
    calls.put(appKey + "/" + callId, call);
    List<Member> invited = new ArrayList<>();
    for (int i = 0; i < callees.length(); i++) {
      String accId = callees.getString(i);
      if (!call.members.containsKey(accId)) {
        invited.add(call.member(accId, 0, WAITING));
      }
    }
    sendInvites(call, invited);
    JSONObject data = new JSONObject().put("callId", callId).put("callerUid", call.caller().rtcUid)
        .put("startTimestamp", call.startTimestamp).put("rtcToken", call.token)
        .put("rtcChannelName", call.channelName);
    return ok(data);
  }

  private Reply invite(Call call, String inviter, JSONArray callees) throws JSONException {
    Member from = call.members.get(inviter);
    if (from == null || from.state != JOINED
        || (call.inviteMode == 1 && !inviter.equals(call.callerAccId))) {
      return new Reply(200, error(NOT_ALLOWED, "not allowed to invite"));
    }
    if (callees == null || callees.length() == 0) {
      return new Reply(200, error(BAD_REQUEST, "callees needed"));
    }
    List<Member> invited = new ArrayList<>();
    for (int i = 0; i < callees.length(); i++) {
      String accId = callees.getString(i);
      if (!call.members.containsKey(accId)) {
        invited.add(call.member(accId, 0, WAITING));
      }
    }
    // Those already in the call hear of the new members; the new ones get the invitation.
    for (Member m : new ArrayList<>(call.members.values())) {
      if (!invited.contains(m)) {
        send(inviter, m.accId, update(call, invited));
      }
    }
    sendInvites(call, invited);
    return ok(new JSONObject().put("callId", call.callId));
  }

  private Reply join(Call call, String accId, long rtcUid) throws JSONException {
    Member m = call.members.get(accId);
    if (accId == null || (m == null && call.joinMode == 1)) {
      return new Reply(200, error(NOT_ALLOWED, "only the invited may join"));
    }
    if (m != null && m.state == JOINED) {
      return new Reply(200, error(WRONG_STATE, "already in the call"));
    }
    if (m == null) {
      m = call.member(accId, 0, JOINED);
    }
    return enter(call, m, rtcUid, "join");
  }

  private Reply update(Call call, String accId, String op, long rtcUid, String reason) throws JSONException {
    Member m = call.members.get(accId);
    if (m == null) {
      return new Reply(200, error(NOT_ALLOWED, "not in the call"));
    }
    if ("accept".equals(op)) {
      if (m.state != WAITING) {
        return new Reply(200, error(WRONG_STATE, "nothing to accept"));
      }
      return enter(call, m, rtcUid, "accept");
    }
    if (!"reject".equals(op) && !"leave".equals(op)) {
      return new Reply(200, error(BAD_REQUEST, "unknown state " + op));
    }
    depart(call, m, op, reason, accId);
    return ok(callData(call));
  }

  private Reply enter(Call call, Member m, long rtcUid, String action) throws JSONException {
    m.state = JOINED;
    m.action = action;
    m.reason = null;
    if (m.rtcUid == 0) {
      m.rtcUid = uid(rtcUid);
    }
    List<Member> changed = new ArrayList<>();
    changed.add(m);
    for (Member other : call.members.values()) {
      if (other != m) {
        send(m.accId, other.accId, update(call, changed));
      }
    }
    JSONObject data = callData(call).put("startTimestamp", call.startTimestamp)
        .put("rtcToken", call.token).put("rtcChannelName", call.channelName);
    return ok(data);
  }

  /**
   * A member leaves, rejects or times out: the others hear of it (a time-out also the member
   * itself), and the call closes when nobody is joined any more or fewer than two remain.
   */
  private void depart(Call call, Member m, String action, String reason, String actor) {
    m.state = LEFT;
    m.action = action;
    m.reason = reason;
    List<Member> changed = new ArrayList<>();
    changed.add(m);
    String content = update(call, changed);
    for (Member other : new ArrayList<>(call.members.values())) {
      if (!other.accId.equals(actor)) {
        send(actor != null ? actor : call.callerAccId, other.accId, content);
      }
    }
    call.members.remove(m.accId);
    boolean anyJoined = false;
    for (Member other : call.members.values()) {
      anyJoined |= other.state == JOINED;
    }
    if (!anyJoined || call.members.size() < 2) {
      calls.remove(call.appKey + "/" + call.callId);
      String close;
      try {
        close = message(call, 3).putOpt("reason", reason).toString();
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
      for (Member other : call.members.values()) {
        send(call.callerAccId, other.accId, close);
      }
    }
  }

  private void sendInvites(Call call, List<Member> invited) {
    JSONArray callees = new JSONArray();
    for (Member m : call.members.values()) {
      if (!m.accId.equals(call.callerAccId)) {
        callees.put(m.accId);
      }
    }
    long now = System.currentTimeMillis();
    for (Member m : invited) {
      try {
        JSONObject msg = message(call, 1).put("callerAccid", call.callerAccId)
            .put("inviteMode", call.inviteMode).put("joinMode", call.joinMode)
            .put("timeout", call.timeout).put("startTimestamp", call.startTimestamp)
            .put("inviteTimestamp", now).put("rtcChannelName", call.channelName)
            .put("calleeList", callees).putOpt("extraInfo", call.extraInfo);
        send(call.callerAccId, m.accId, msg.toString());
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
      new Handler(Looper.getMainLooper()).postDelayed(() -> timeout(call, m),
          call.timeout * 1000L + TIMEOUT_GRACE_MS);
    }
  }

  private synchronized void timeout(Call call, Member m) {
    if (calls.get(call.appKey + "/" + call.callId) == call && call.members.get(m.accId) == m
        && m.state == WAITING) {
      depart(call, m, "reject", "timeout", null);
    }
  }

  private String update(Call call, List<Member> changed) {
    try {
      JSONArray members = new JSONArray();
      for (Member m : changed) {
        members.put(m.toJson().putOpt("action", m.action).putOpt("reason", m.reason));
      }
      return message(call, 2).put("members", members).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private static JSONObject message(Call call, int type) {
    try {
      return new JSONObject().put("isFromCallKitServer", true).put("type", type)
          .put("callId", call.callId);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private void send(String from, String to, String content) {
    if (sender != null) {
      sender.send(from, to, content);
    }
  }

  private long uid(long given) {
    return given > 0 ? given : nextUid++;
  }

  private static JSONObject callInfo(Call call) throws JSONException {
    return new JSONObject().put("callId", call.callId).put("callerAccid", call.callerAccId)
        .put("callerUid", call.caller().rtcUid).put("startTimestamp", call.startTimestamp)
        .put("inviteMode", call.inviteMode).put("safeMode", call.safeMode)
        .put("joinMode", call.joinMode).putOpt("extraInfo", call.extraInfo)
        .put("channelName", call.channelName).put("timeout", call.timeout);
  }

  private static JSONObject callData(Call call) throws JSONException {
    JSONArray members = new JSONArray();
    for (Member m : call.members.values()) {
      members.put(m.toJson());
    }
    Member caller = call.caller();
    return new JSONObject().put("callId", call.callId).put("callerAccid", call.callerAccId)
        .put("callerUid", caller.rtcUid).put("callerState", caller.state)
        .putOpt("groupId", call.groupId).put("groupType", call.groupType)
        .put("inviteMode", call.inviteMode).put("safeMode", call.safeMode)
        .put("joinMode", call.joinMode).putOpt("extraInfo", call.extraInfo)
        .put("members", members);
  }

  private static String error(int code, String msg) {
    return "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}";
  }

  private static Reply ok(JSONObject data) throws JSONException {
    return new Reply(200, new JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString());
  }

  private static final class Call {
    final String appKey;
    final String callId;
    final String callerAccId;
    final String channelName;
    final String token = UUID.randomUUID().toString();
    final long startTimestamp = System.currentTimeMillis();
    final Map<String, Member> members = new LinkedHashMap<>();
    String groupId;
    String extraInfo;
    int groupType;
    int inviteMode;
    int joinMode;
    int safeMode;
    int timeout;

    Call(String appKey, String callId, String callerAccId) {
      this.appKey = appKey;
      this.callId = callId;
      this.callerAccId = callerAccId;
      this.channelName = "groupcall-" + callId;
    }

    Member member(String accId, long rtcUid, int state) {
      Member m = new Member(accId, rtcUid, state);
      members.put(accId, m);
      return m;
    }

    /** The caller's entry, also after it left. */
    Member caller() {
      Member m = members.get(callerAccId);
      return m != null ? m : new Member(callerAccId, 0, LEFT);
    }
  }

  private static final class Member {
    final String accId;
    long rtcUid;
    int state;
    String action;
    String reason;

    Member(String accId, long rtcUid, int state) {
      this.accId = accId;
      this.rtcUid = rtcUid;
      this.state = state;
    }

    JSONObject toJson() throws JSONException {
      return new JSONObject().put("imAccid", accId).put("rtcUid", rtcUid).put("state", state);
    }
  }
}
