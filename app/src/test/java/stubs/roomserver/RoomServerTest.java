package stubs.roomserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.accounts.Accounts;
import stubs.im.ImStore;

/**
 * The room-server stand-in driven the way the room kit's Retrofit services call it (paths,
 * methods, headers, bodies), one test per endpoint group; room events reach host A's IM client as
 * pass-through notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomServerTest {
  private static int run;
  private final OkHttpClient http = new OkHttpClient();
  private final Gson gson = new Gson();
  private final List<JsonObject> events = new ArrayList<>();
  private final Observer<PassthroughNotifyData> observer =
      data -> events.add(JsonParser.parseString(data.getBody()).getAsJsonObject());
  private RoomServer server;
  private String a, b, c, room;

  @Before
  public void setUp() throws Exception {
    run++;
    a = "ra" + run;
    b = "rb" + run;
    c = "rc" + run;
    room = "room" + run;
    server = RoomServer.start();
    ImStore.get().login(a);
    NIMClient.getService(PassthroughServiceObserve.class).observePassthroughNotify(observer, true);
  }

  @After
  public void tearDown() {
    NIMClient.getService(PassthroughServiceObserve.class).observePassthroughNotify(observer, false);
    ImStore.get().logout();
    server.stop();
  }

  @Test
  public void loginChecksTheAccountsToken() throws Exception {
    JsonObject ok = call("POST", "v1/login", b, null);
    assertEquals(0, ok.get("code").getAsInt());
    assertEquals(b, data(ok).get("userUuid").getAsString());
    assertEquals(Accounts.imToken(b), data(ok).get("imToken").getAsString());
    Request wrong = new Request.Builder().url(server.url() + "scene/apps/key/v1/login")
        .header("user", b).header("token", "wrong").post(body(null)).build();
    assertEquals(RoomServer.INCORRECT_TOKEN, send(wrong).get("code").getAsInt());
    Request none = new Request.Builder().url(server.url() + "scene/apps/key/v2/rooms/x/config")
        .get().build();
    assertEquals(RoomServer.UNAUTHORIZED, send(none).get("code").getAsInt());
  }

  @Test
  public void createJoinLockEnd() throws Exception {
    createAndJoin();
    JsonObject snapshot = data(call("GET", "v1/rooms/" + room + "/snapshot", b, null));
    assertEquals(2, snapshot.getAsJsonObject("snapshot").getAsJsonArray("members").size());
    assertEquals(b, lastEvent(30).getAsJsonObject("data").getAsJsonArray("members").get(0)
        .getAsJsonObject().get("userUuid").getAsString());
    // Replay from a sequence returns the numbered events from there on.
    JsonArray replay = data(call("GET", "v1/rooms/" + room + "/sequence?nextId=2&trigger=1", a,
        null)).getAsJsonArray("list");
    assertEquals(2, replay.get(0).getAsJsonObject().get("sequence").getAsInt());

    assertEquals(RoomServer.NO_PERMISSION,
        code(call("PUT", "v1/rooms/" + room + "/properties/lock", b, map("value", 1))));
    assertEquals(0, code(call("PUT", "v1/rooms/" + room + "/properties/lock", a, map("value", 1))));
    assertEquals(RoomServer.ROOM_LOCKED, code(join(c, "member")));
    assertEquals(RoomServer.NO_PERMISSION, code(call("DELETE", "v2/rooms/" + room, b, null)));
    assertEquals(0, code(call("DELETE", "v2/rooms/" + room, a, null)));
    assertEquals("CLOSE_BY_MEMBER", lastEvent(51).getAsJsonObject("data").get("reason").getAsString());
    assertEquals(RoomServer.ROOM_NOT_EXISTS, code(join(c, "member")));
  }

  @Test
  public void propertiesRolesKickBanRecord() throws Exception {
    createAndJoin();
    call("PUT", "v1/rooms/" + room + "/properties/topic", b, map("value", "t1"));
    assertEquals("t1", lastEvent(10).getAsJsonObject("data").getAsJsonObject("properties")
        .getAsJsonObject("topic").get("value").getAsString());
    call("DELETE", "v1/rooms/" + room + "/properties/topic", b, null);
    assertEquals("topic", lastEvent(11).getAsJsonObject("data").get("key").getAsString());
    call("PUT", "v1/rooms/" + room + "/members/" + b + "/properties/hand", b, map("value", "up"));
    assertEquals(b, lastEvent(20).getAsJsonObject("data").getAsJsonObject("member")
        .get("userUuid").getAsString());

    assertEquals(RoomServer.NO_PERMISSION, code(call("PUT", "v1/rooms/" + room + "/members/" + a,
        b, map("role", "cohost"))));
    assertEquals(0, code(call("PUT", "v1/rooms/" + room + "/members/" + b, a, map("role", "cohost"))));
    assertEquals("cohost", lastEvent(70).getAsJsonObject("data").get("role").getAsString());
    call("PUT", "v1/rooms/" + room + "/members/" + b, b, map("userName", "Bee"));
    assertEquals("Bee", lastEvent(71).getAsJsonObject("data").get("userName").getAsString());
    assertEquals(0, code(call("POST", "v1/rooms/" + room + "/members/" + b
        + "/handoverRole?resign=false", a, null)));
    JsonArray members = data(call("GET", "v1/rooms/" + room + "/snapshot", a, null))
        .getAsJsonObject("snapshot").getAsJsonArray("members");
    assertEquals("member", members.get(0).getAsJsonObject().get("role").getAsString());
    assertEquals("host", members.get(1).getAsJsonObject().get("role").getAsString());

    call("PATCH", "v1/rooms/" + room + "/mute", b, map("chat", true));
    assertTrue(lastEvent(10).getAsJsonObject("data").getAsJsonObject("properties")
        .getAsJsonObject("mute").getAsJsonObject("chat").get("mute").getAsBoolean());
    call("POST", "v2/rooms/" + room + "/record/state/open", b, null);
    assertTrue(lastEvent(10).getAsJsonObject("data").getAsJsonObject("properties").has("record"));
    assertEquals(0, code(call("DELETE", "v1/rooms/" + room + "/members/" + a + "?ban=true"
        + "&kickOtherDevices=false", b, null)));
    assertEquals("KICK_OUT", lastEvent(33).getAsJsonObject("data").getAsJsonArray("members")
        .get(0).getAsJsonObject().getAsJsonObject("reason").get("type").getAsString());
    assertEquals(RoomServer.IN_BLACKLIST, code(join(a, "member")));
  }

  @Test
  public void streamsRtcAndMessages() throws Exception {
    createAndJoin();
    assertEquals(0, code(call("PUT", "v1/rooms/" + room + "/members/" + b + "/streams/audio", b,
        map("value", 1))));
    assertEquals(1, lastEvent(40).getAsJsonObject("data").getAsJsonObject("streams")
        .getAsJsonObject("audio").get("value").getAsInt());
    assertEquals(RoomServer.NO_PERMISSION, code(call("PUT", "v1/rooms/" + room + "/members/" + a
        + "/streams/video", b, map("value", 1))));
    call("DELETE", "v1/rooms/" + room + "/members/" + b + "/streams/audio", a, null);
    assertEquals("audio", lastEvent(41).getAsJsonObject("data").get("streamType").getAsString());
    JsonObject token = call("POST", "v1/rooms/" + room + "/members/joinRtc", b, null);
    assertFalse(token.get("data").getAsString().isEmpty());

    call("POST", "v1/rooms/" + room + "/members/" + a + "/send", b,
        map("cmdId", 10001, "message", "hello"));
    JsonObject custom = lastEvent(10001).getAsJsonObject("data");
    assertEquals("hello", custom.get("message").getAsString());
    assertEquals(b, custom.getAsJsonObject("operatorMember").get("userUuid").getAsString());
  }

  @Test
  public void seatsWaitingRoomLive() throws Exception {
    createAndJoin();
    call("POST", "v2/rooms/" + room + "/seat/user/action", b, map("action", 1, "seatIndex", 2));
    assertEquals(b, lastEvent(115).getAsJsonObject("data").getAsJsonObject("seatUser")
        .get("userUuid").getAsString());
    call("POST", "v2/rooms/" + room + "/seat/host/action", a, map("action", 1, "toUserUuid", b));
    JsonObject seat = data(call("GET", "v2/rooms/" + room + "/seat/seatList", b, null))
        .getAsJsonArray("seatIndexList").get(1).getAsJsonObject();
    assertEquals(2, seat.get("status").getAsInt());
    call("POST", "v2/rooms/" + room + "/seat/user/action", b, map("action", 5));
    assertEquals(2, lastEvent(119).getAsJsonObject("data").getAsJsonObject("seatUser")
        .get("seatIndex").getAsInt());

    call("PATCH", "v1/rooms/" + room + "/open-waiting-room", a, null);
    JsonObject waiting = data(join(c, "member")).getAsJsonObject("member");
    assertTrue(waiting.get("inWaitingRoom").getAsBoolean());
    assertEquals(c, lastEvent(401).getAsJsonObject("data").getAsJsonObject("member")
        .get("userUuid").getAsString());
    call("PATCH", "v1/rooms/" + room + "/waiting-room/permit", a, map("userUuid", c, "autoPermit", false));
    assertFalse(data(join(c, "member")).getAsJsonObject("member").get("inWaitingRoom").getAsBoolean());

    JsonObject live = data(call("PUT", "v1/" + room + "/live/start", a,
        map("title", "show", "liveLayout", 1, "liveAVRoomUids", new long[] {1})));
    assertEquals(2, live.get("state").getAsInt());
    call("POST", "v1/" + room + "/live/update", a, map("title", "show2", "liveLayout", 2));
    assertEquals("show2", lastEvent(10).getAsJsonObject("data").getAsJsonObject("properties")
        .getAsJsonObject("live").get("title").getAsString());
    call("DELETE", "v1/" + room + "/live/end", a, null);
    assertEquals(3, lastEvent(10).getAsJsonObject("data").getAsJsonObject("properties")
        .getAsJsonObject("live").get("state").getAsInt());
  }

  private void createAndJoin() throws Exception {
    JsonObject resource = map("rtc", true, "live", true, "record", true, "seat", true,
        "waitingRoom", true);
    JsonObject config = new JsonObject();
    config.add("resource", resource);
    JsonObject create = map("configId", 1, "roomName", "R");
    create.add("config", config);
    create.add("properties", map("roomSeat", map("seatCount", 2)));
    assertEquals(0, code(call("PUT", "v2/rooms/" + room, a, create)));
    assertEquals(0, code(join(a, "host")));
    assertEquals(0, code(join(b, "member")));
  }

  private JsonObject join(String user, String role) throws Exception {
    return call("POST", "v2/rooms/" + room + "/entry", user, map("userName", user, "role", role));
  }

  private JsonObject lastEvent(int cmd) {
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = events.size() - 1; i >= 0; i--) {
      if (events.get(i).get("cmd").getAsInt() == cmd) {
        return events.get(i);
      }
    }
    throw new AssertionError("no event " + cmd + " in " + events);
  }

  private JsonObject call(String method, String path, String user, JsonObject body)
      throws Exception {
    Request request = new Request.Builder().url(server.url() + "scene/apps/key/" + path)
        .header("user", user).header("token", Accounts.imToken(user))
        .method(method, "GET".equals(method) ? null : body(body)).build();
    return send(request);
  }

  private JsonObject send(Request request) throws Exception {
    try (Response response = http.newCall(request).execute()) {
      return JsonParser.parseString(response.body().string()).getAsJsonObject();
    }
  }

  private static RequestBody body(JsonObject json) {
    return RequestBody.create(json == null ? "{}" : json.toString(),
        MediaType.get("application/json"));
  }

  private JsonObject map(Object... pairs) {
    JsonObject json = new JsonObject();
    for (int i = 0; i < pairs.length; i += 2) {
      json.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
    }
    return json;
  }

  private static int code(JsonObject answer) {
    return answer.get("code").getAsInt();
  }

  private static JsonObject data(JsonObject answer) {
    assertEquals(answer.toString(), 0, code(answer));
    JsonElement data = answer.get("data");
    return data.getAsJsonObject();
  }
}
