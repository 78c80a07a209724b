/*
 * Exercises NERoomKit.getInstance() end to end against the room server from StandIns.roomServer().
 * The kit acts as one account's device, while a Peer acts as another account's device, sending
 * HTTP requests to the room server and collecting the events the server pushes to its account.
 * Before each test the server's pusher is set so pushes for a Peer's account go into that Peer's
 * list and all others go through ImStore to the kit; after each test the pusher is set back and
 * the kit logged out. Account and room names carry a counter raised by each test instance, so two
 * tests do not share a room on the server.
 */
package com.netease.yunxin.kit.roomkit

import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.yunxin.kit.app.KitApplication
import com.netease.yunxin.kit.app.StandIns
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NERoomRecentSession
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatInitParams
import com.netease.yunxin.kit.roomkit.api.service.NESeatItemStatus
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomCloudRecordState
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.accounts.Accounts
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import stubs.im.ChatRooms
import stubs.im.ImStore
import stubs.roomserver.RoomServer
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomSipDeviceInviteProtocolType
import com.netease.yunxin.kit.roomkit.api.model.NERoomSystemDevice
import com.netease.yunxin.kit.roomkit.impl.NERoomSIPCallInfo
import stubs.shadows.rtc.RtcAudioDevice
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource

/**
 * The room kit's jobs through NERoomKit.getInstance(), as the program initialised it (pointed at
 * the room-server stand-in by its setting). The kit plays one account's device; the other
 * account's device ([Peer]) speaks the room server's protocol and reads the events pushed to it.
 */
@RunWith(RobolectricTestRunner::class)
class RoomKitTest {
  companion object {
    lateinit var server: RoomServer
    /**
     * Raised once per test instance when a is initialised; b, room and the kc account read the
     * same number.
     */
    private var run = 0

    @BeforeClass
    @JvmStatic
    fun servers() {
      server = StandIns.roomServer()
    }

    @AfterClass
    @JvmStatic
    fun programWithoutRoomServer() {
      // Clears the room server URL property after the class, so later test classes run the program
      // without this room server.
      System.clearProperty(KitApplication.ROOM_SERVER_URL)
    }
  }

  /**
   * A getter, so each use reads the kit singleton at that moment.
   */
  private val kit get() = NERoomKit.getInstance()
  /**
   * Property initialisers run in order: a raises run, then b and room read the new value, so the
   * third instance gets ka3, kb3 and kroom3.
   */
  private val a = "ka${++run}"
  private val b = "kb$run"
  private val room = "kroom$run"
  /**
   * Accounts played by a Peer; the pusher sends the server's pushes for these accounts into that
   * Peer's events instead of to the IM store.
   */
  private val peers = mutableMapOf<String, Peer>()

  /** Another account's device: requests as the kit's services send them, events as pushed to it. */
  private inner class Peer(val account: String) {
    // Filled on the pusher's thread and read on the test thread, so every access goes through
    // synchronized(events).
    val events = mutableListOf<JsonObject>()
    private val http = OkHttpClient()

    fun call(method: String, path: String, body: JsonObject? = null): JsonObject {
      // Requests go under the server's scene/apps/kit-app/ path, carrying the account and its IM
      // token in the user and token headers.
      val request = Request.Builder().url(server.url() + "scene/apps/kit-app/" + path)
        .header("user", account).header("token", Accounts.imToken(account))
        .method(method, if (method == "GET") null else (body ?: JsonObject()).toString()
          .toRequestBody("application/json".toMediaType()))
        .build()
      // use closes the response once the body is read; the answer is parsed as a JSON object whose
      // code field callers check.
      http.newCall(request).execute().use {
        return JsonParser.parseString(it.body!!.string()).asJsonObject
      }
    }

    // Enters the room with the given role and returns the server's code, 0 on success.
    fun join(role: String): Int = call("POST", "v2/rooms/$room/entry",
      json("userName" to account, "role" to role))["code"].asInt

    // Waits until some pushed event has this cmd, then returns the last one with it, so a cmd
    // pushed twice yields the newer event.
    fun event(cmd: Int): JsonObject {
      waitUntil("event $cmd at $account") { synchronized(events) { events.any { it["cmd"].asInt == cmd } } }
      return synchronized(events) { events.last { it["cmd"].asInt == cmd } }
    }
  }

  /**
   * Registering a Peer before it acts makes the pusher hand that account's events to it rather
   * than to the IM store.
   */
  private fun peer(account: String) = Peer(account).also { peers[account] = it }

  /**
   * Builds a JSON object with Gson, turning each value, maps and lists included, into its JSON
   * tree.
   */
  private fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
    pairs.forEach { (k, v) -> add(k, com.google.gson.Gson().toJsonTree(v)) }
  }

  private class Result<T>(val code: Int, val message: String?, val data: T?)

  /**
   * Gives the kit a callback that records code, message and data, then waits until it has fired; a
   * callback that never fires fails the test after the wait.
   */
  private fun <T> call(action: (NECallback<T>) -> Unit): Result<T> {
    var result: Result<T>? = null
    action(NECallback { code, message, data -> result = Result(code, message, data) })
    waitUntil("callback") { result != null }
    return result!!
  }

  private fun ok(action: (NECallback<Unit>) -> Unit) {
    val result = call(action)
    // Expects code 0 and puts the kit's message into the failure text.
    assertEquals(result.message, 0, result.code)
  }

  /**
   * Up to 1000 rounds, each advancing the main looper's clock by 10 ms and sleeping 10 ms, so it
   * fails after about 10 s of real time.
   */
  private fun waitUntil(what: String, done: () -> Boolean) {
    repeat(1000) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
      if (done()) return
      Thread.sleep(10)
    }
    fail("timed out waiting for $what")
  }

  @Before
  fun kitReady() {
    // The program's application initialises the kit; the test waits for that and does not
    // initialise it again.
    waitUntil("the program's room kit initialised") { kit.isInitialized }
    // Routes each push: an account with a Peer gets the parsed JSON in its events, and any other
    // account, the kit's included, gets it through ImStore passthrough.
    server.setPusher { to, body ->
      val peer = peers[to]
      if (peer == null) {
        ImStore.get().passthrough(to, null, body)
      } else {
        synchronized(peer.events) { peer.events += JsonParser.parseString(body).asJsonObject }
      }
    }
    // Each test starts logged out, whatever the previous test left.
    if (kit.getAuthService().isLoggedIn()) {
      ok { kit.getAuthService().logout(it) }
    }
  }

  @After
  fun loggedOut() {
    // Restores plain routing, so this instance's peers stop receiving pushes.
    server.setPusher { to, body -> ImStore.get().passthrough(to, null, body) }
    if (kit.getAuthService().isLoggedIn()) {
      // call rather than ok, so a failing logout here does not fail the test.
      call<Unit> { kit.getAuthService().logout(it) }
    }
  }

  private fun login(account: String) = ok { kit.getAuthService().login(account, Accounts.imToken(account), it) }

  /**
   * Creates this instance's room with template 1; the options switch features on for the tests
   * that need them.
   */
  private fun create(options: NECreateRoomOptions = NECreateRoomOptions()) =
    ok { kit.getRoomService().createRoom(NECreateRoomParams(room, "Room", templateId = 1), options, it) }

  private fun join(account: String, role: String): NERoomContext {
    val joined = call<NERoomContext> {
      kit.getRoomService().joinRoom(NEJoinRoomParams(room, account, role = role), NEJoinRoomOptions(), it)
    }
    assertEquals(joined.message, 0, joined.code)
    return joined.data!!
  }

  /**
   * The uuids of all members this context knows, local and remote, as a set.
   */
  private fun NERoomContext.uuids() = (listOf(localMember) + remoteMembers).map { it.uuid }.toSet()

  @Test
  fun authLoginLogoutAndWrongToken() {
    val auth = kit.getAuthService()
    val events = mutableListOf<NEAuthEvent>()
    auth.addAuthListener(NEAuthListener { events += it })
    // A wrong token fails with INCORRECT_TOKEN and leaves the service logged out; the three
    // expected events show it raised no auth event.
    assertEquals(RoomServer.INCORRECT_TOKEN, call<Unit> { auth.login(a, "wrong", it) }.code)
    assertFalse(auth.isLoggedIn())
    login(a)
    assertTrue(auth.isLoggedIn())
    ok { auth.logout(it) }
    // loginByIM is a second way in and must raise LOGGED_IN just as login does.
    ok { auth.loginByIM(b, Accounts.imToken(b), null, NERoomIMAuthType.STATIC, it) }
    waitUntil("auth events") { events.size == 3 }
    assertEquals(listOf(NEAuthEvent.LOGGED_IN, NEAuthEvent.LOGGED_OUT, NEAuthEvent.LOGGED_IN), events)
  }

  @Test
  fun roomsCreateJoinLeaveEnd() {
    login(a)
    // previewRoom needs no joined room and must answer with a preview context.
    assertNotNull(call<NEPreviewRoomContext> {
      kit.getRoomService().previewRoom(NEPreviewRoomParams(), NEPreviewRoomOptions(), it)
    }.data)
    create()
    val context = join(a, "host")
    // The room service keeps the joined context and returns that same object for the room id.
    assertSame(context, kit.getRoomService().getRoomContext(room))
    val joined = mutableListOf<String>()
    val left = mutableListOf<String>()
    context.addRoomListener(object : NERoomListener {
      override fun onMemberJoinRoom(members: List<NERoomMember>) { members.forEach { joined += it.uuid } }
      override fun onMemberLeaveRoom(members: List<NERoomMember>) { members.forEach { left += it.uuid } }
    })
    val peerB = peer(b)
    // B enters through the server directly; A learns of it from a pushed event and lists B as a
    // remote member.
    assertEquals(0, peerB.join("member"))
    waitUntil("B's join at A") { joined == listOf(b) }
    assertEquals(setOf(a, b), context.uuids())
    // B removes its own membership with ban=false, so it can enter again below.
    assertEquals(0, peerB.call("DELETE", "v1/rooms/$room/members/$b?ban=false&kickOtherDevices=false")["code"].asInt)
    waitUntil("B's leave at A") { left == listOf(b) }
    assertEquals(setOf(a), context.uuids())
    assertEquals(0, peerB.join("member"))
    waitUntil("B's rejoin at A") { joined == listOf(b, b) }
    // After the rejoin and this kick, joined and left each hold b twice, since the lists record
    // every event.
    ok { context.kickMemberOut(b, false, it) }
    waitUntil("B kicked at A") { left == listOf(b, b) }

    assertEquals(0, peerB.join("member"))
    // endRoom(false) closes the room for everyone; B gets a cmd 51 push whose data names the
    // reason CLOSE_BY_MEMBER.
    ok { context.endRoom(false, it) }
    assertEquals("CLOSE_BY_MEMBER", peerB.event(51)["data"].asJsonObject["reason"].asString)
  }

  @Test
  fun memberSeesTheHostEndTheRoom() {
    val peerA = peer(a)
    // A creates the room over HTTP with configId 1 and hosts it, so the kit joins as a plain
    // member.
    assertEquals(0, peerA.call("PUT", "v2/rooms/$room", json("configId" to 1, "roomName" to "R"))["code"].asInt)
    assertEquals(0, peerA.join("host"))
    login(b)
    val context = join(b, "member")
    assertEquals(setOf(a, b), context.uuids())
    // Role check: a member may not lock the room, and the host is never kicked.
    assertEquals(RoomServer.NO_PERMISSION, call<Unit> { context.lockRoom(it) }.code)
    assertEquals(RoomServer.NO_PERMISSION, call<Unit> { context.kickMemberOut(a, false, it) }.code)
    // After the refused kick, A is still listed.
    assertEquals(setOf(a, b), context.uuids())
    var ended: NERoomEndReason? = null
    context.addRoomListener(object : NERoomListener {
      override fun onRoomEnded(reason: NERoomEndReason, extra: String?) { ended = reason }
    })
    assertEquals(0, peerA.call("DELETE", "v2/rooms/$room")["code"].asInt)
    // A deletes the room over HTTP, and the kit reports the end to the member with
    // CLOSE_BY_MEMBER.
    waitUntil("B sees the end") { ended == NERoomEndReason.CLOSE_BY_MEMBER }
  }

  @Test
  fun propertiesRolesLockKickBanRecord() {
    login(a)
    // Created with recording enabled, which the cloud record steps below use.
    create(NECreateRoomOptions(enableRecord = true))
    val context = join(a, "host")
    val peerB = peer(b)
    assertEquals(0, peerB.join("member"))
    val seen = mutableListOf<String>()
    context.addRoomListener(object : NERoomListener {
      // Each change is recorded as a tagged string, so the whole sequence can be compared in one
      // assertion below.
      override fun onRoomPropertiesChanged(properties: Map<String, String>) { seen += "room:$properties" }
      override fun onRoomPropertiesDeleted(properties: Map<String, String>) { seen += "roomDeleted:${properties.keys}" }
      override fun onMemberPropertiesChanged(member: NERoomMember, properties: Map<String, String>) {
        seen += "member:${member.uuid}:$properties"
      }
      override fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
        seen += "role:${member.uuid}:${oldRole.name}->${newRole.name}"
      }
      override fun onRoomNameChanged(roomName: String) { seen += "name:$roomName" }
      override fun onRoomLockStateChanged(isLocked: Boolean) { seen += "locked:$isLocked" }
      override fun onMemberLeaveRoom(members: List<NERoomMember>) { seen += "left:${members.map { it.uuid }}" }
      override fun onRoomChatBanStateChanged(banned: Boolean, notifyExt: String?, operateBy: NERoomMember?) {
        seen += "chatBan:$banned"
      }
      override fun onRoomCloudRecordStateChanged(state: NERoomCloudRecordState, operateBy: NERoomMember?) {
        seen += "record:$state:${operateBy?.uuid}"
      }
    })
    // a second listener of the same change is told the operator too
    val records = mutableListOf<String>()
    context.addRoomListener(object : NERoomListener {
      override fun onRoomCloudRecordStateChanged(state: NERoomCloudRecordState, operateBy: NERoomMember?) {
        records += "$state:${operateBy?.uuid}"
      }
    })
    ok { context.updateRoomProperty("topic", "t1", null, it) }
    ok { context.deleteRoomProperty("topic", it) }
    // B sets its own member property through the server, and A sees it as a member property
    // change.
    peerB.call("PUT", "v1/rooms/$room/members/$b/properties/hand", json("value" to "up"))
    waitUntil("B's property at A") { seen.contains("member:$b:{hand=up}") }
    assertEquals("up", context.getMember(b)!!.properties["hand"])
    ok { context.changeMemberRole(b, "cohost", it) }
    ok { context.changeRoomName("Renamed", it) }
    ok { context.lockRoom(it) }
    waitUntil("locked") { context.isRoomLocked() }
    // While the room is locked, a third account's entry is refused with ROOM_LOCKED.
    assertEquals(RoomServer.ROOM_LOCKED, peer("kc$run").join("member"))
    ok { context.banRoomChat(null, it) }
    ok { context.startCloudRecord(it) }
    waitUntil("recording") { context.isCloudRecording }
    ok { context.stopCloudRecord(it) }
    // Handing the host role to B makes A a member and B the host, after which A may no longer kick
    // B.
    ok { context.handOverMyRole(b, it) }
    waitUntil("hand-over") { context.localMember.role.name == "member" }
    assertEquals("host", context.getMember(b)!!.role.name)
    assertEquals(RoomServer.NO_PERMISSION, call<Unit> { context.kickMemberOut(b, false, it) }.code)
    // Waits for A's own role change, the last event, before comparing.
    waitUntil("all events") { seen.any { it.startsWith("role:$a") } }
    // B's change from cohost to host during the hand-over is filtered out; the rest must appear in
    // the order of the actions, with both record events naming A as operator.
    assertEquals(listOf("room:{topic=t1}", "roomDeleted:[topic]", "member:$b:{hand=up}",
      "role:$b:member->cohost", "name:Renamed", "locked:true", "chatBan:true",
      "record:RECORDING_START:$a", "record:RECORDING_STOP:$a", "role:$a:host->member"),
      seen.filter { !it.startsWith("role:$b:cohost") })
    // The second listener gets the same record events, each with the operator.
    assertEquals(listOf("RECORDING_START:$a", "RECORDING_STOP:$a"), records)
  }

  @Test
  fun seatsWaitingRoomLiveMessageChannel() {
    login(a)
    ok {
      // Two seats are set up at creation, and live and the waiting room are enabled for the
      // sections below.
      kit.getRoomService().createRoom(NECreateRoomParams(room, "Room", templateId = 1,
        seatInitParams = NESeatInitParams(2)), NECreateRoomOptions(enableLive = true, enableWaitingRoom = true), it)
    }
    val context = join(a, "host")
    val peerB = peer(b)
    assertEquals(0, peerB.join("member"))

    // Seats: B asks for seat 2, the host approves, B takes it and leaves it again.
    assertTrue(context.seatController.isSupported())
    assertEquals(0, peerB.call("POST", "v2/rooms/$room/seat/user/action",
      json("action" to 1, "seatIndex" to 2))["code"].asInt)
    ok { context.seatController.approveSeatRequest(b, it) }
    // B learns of the approval from a cmd 110 push whose seatUser carries seat index 2.
    assertEquals(2, peerB.event(110)["data"].asJsonObject["seatUser"].asJsonObject["seatIndex"].asInt)
    // Seat 2 is element 1 of seatItems, so the list counts from 0 while seat indexes count from 1.
    val seat = call<NESeatInfo> { context.seatController.getSeatInfo(it) }.data!!.seatItems[1]
    assertEquals(b to NESeatItemStatus.TAKEN, seat.user to seat.status)
    assertEquals(0, peerB.call("POST", "v2/rooms/$room/seat/user/action", json("action" to 5))["code"].asInt)

    // Waiting room: a joiner waits until the host admits it.
    val waiting = mutableListOf<String>()
    context.waitingRoomController.addListener(object : NEWaitingRoomListener() {
      override fun onMemberJoin(member: NEWaitingRoomMember, reason: Int) { waiting += member.uuid }
    })
    ok { context.waitingRoomController.enableWaitingRoomOnEntry(it) }
    // The enabled state is read after the call answers, so the test waits for the controller to
    // report it.
    waitUntil("waiting room on") { context.waitingRoomController.isWaitingRoomEnabledOnEntry() }
    val peerC = peer("kc$run")
    val entry = peerC.call("POST", "v2/rooms/$room/entry", json("userName" to "C", "role" to "member"))
    // C enters with a plain member request and lands in the waiting room, as the inWaitingRoom
    // flag of the answer shows.
    assertTrue(entry["data"].asJsonObject["member"].asJsonObject["inWaitingRoom"].asBoolean)
    waitUntil("C waits") { waiting == listOf(peerC.account) }
    ok { context.waitingRoomController.admitMember(peerC.account, false, it) }
    // Once admitted, C gets a cmd 403 push naming it and can then enter the room with join.
    assertEquals(peerC.account, peerC.event(403)["data"].asJsonObject["member"].asJsonObject["userUuid"].asString)
    assertEquals(0, peerC.join("member"))

    // Live: start, update, stop the room's live stream task.
    val live = call<NERoomLiveInfo> {
      context.liveController.startLive(NERoomLiveRequest("show", NERoomLiveLayout.GALLERY, null, listOf(a), null), it)
    }
    assertEquals(live.message, 0, live.code)
    // getLiveInfo follows the state after each call, so each live step waits for it to change.
    waitUntil("live started") { context.liveController.getLiveInfo()?.state == NERoomLiveState.STARTED }
    val updated = call<NERoomLiveInfo> {
      context.liveController.updateLive(NERoomLiveRequest("show 2", NERoomLiveLayout.GALLERY, null, listOf(a), null), it)
    }
    assertEquals(updated.message, 0, updated.code)
    waitUntil("live updated") { context.liveController.getLiveInfo()?.title == "show 2" }
    ok { context.liveController.stopLive(it) }
    waitUntil("live ended") { context.liveController.getLiveInfo()?.state != NERoomLiveState.STARTED }

    // Message channel: a custom message to a member, and one from it.
    val received = customMessagesReceived()
    ok { kit.getMessageChannelService().sendCustomMessage(room, b, 10001, "hello", it) }
    // A's custom message with command 10001 reaches B as a pushed event with that cmd.
    assertEquals("hello", peerB.event(10001)["data"].asJsonObject["message"].asString)
    // B sends to A through the server with command 10002; the message channel delivers it to A's
    // listener with B as sender.
    peerB.call("POST", "v1/rooms/$room/members/$a/send", json("cmdId" to 10002, "message" to "hi"))
    waitUntil("B's message at A") { received.isNotEmpty() }
    assertEquals(listOf(b to "hi"), received.map { it.senderUuid to it.data })
  }

  @Test
  fun rtcJoinMuteUnmuteAndMixing() {
    login(a)
    create()
    val context = join(a, "host")
    val peerB = peer(b)
    assertEquals(0, peerB.join("member"))
    val mixing = mutableListOf<Int>()
    context.addRoomListener(object : NERoomListener {
      override fun onAudioMixingStateChanged(reason: Int) { mixing += reason }
    })
    val rtc = context.rtcController
    ok { rtc.joinRtcChannel(it) }
    // Joining the RTC channel reaches B as a cmd 32 push listing A.
    assertEquals(a, peerB.event(32)["data"].asJsonObject["members"].asJsonArray[0].asJsonObject["userUuid"].asString)
    waitUntil("A is in the RTC channel") { context.localMember.isInRtcChannel }

    ok { rtc.unmuteMyAudio(it) }
    // Unmuting audio pushes cmd 40 with the audio value 1; video is checked with any() because
    // event() would return only the newest cmd 40.
    assertEquals(1, peerB.event(40)["data"].asJsonObject["streams"].asJsonObject["audio"].asJsonObject["value"].asInt)
    ok { rtc.unmuteMyVideo(it) }
    waitUntil("B sees A's video") {
      synchronized(peerB.events) {
        peerB.events.any { it["cmd"].asInt == 40 && it["data"].asJsonObject["streams"].asJsonObject.has("video") }
      }
    }
    waitUntil("A's audio and video on") { context.localMember.isAudioOn && context.localMember.isVideoOn }
    ok { rtc.muteMyAudio(it) }
    // Muting pushes cmd 41 naming the stream type.
    assertEquals("audio", peerB.event(41)["data"].asJsonObject["streamType"].asString)
    waitUntil("A's audio off") { !context.localMember.isAudioOn }

    // Screen share: the server takes A's sub stream before the engine captures; B sees it come and go.
    ok { rtc.startScreenShare(Intent(), object : MediaProjection.Callback() {}, it) }
    // Starting the share pushes another cmd 40 whose streams hold subVideo with value 1, and
    // event() returns this newest one.
    assertEquals(1, peerB.event(40)["data"].asJsonObject["streams"].asJsonObject["subVideo"].asJsonObject["value"].asInt)
    waitUntil("A shares the screen") { rtc.getScreenSharingUserUuid() == a }
    ok { rtc.stopScreenShare(it) }
    // Stopping the share pushes cmd 41 naming subVideo, and the kit then reports no one sharing.
    assertEquals("subVideo", peerB.event(41)["data"].asJsonObject["streamType"].asString)
    waitUntil("A's share ended") { rtc.getScreenSharingUserUuid() == null }

    // A file of 3200 zero bytes gives the mixer something to open; startAudioMixing answers 0 at
    // once and its state comes later through the listener.
    val music = java.io.File.createTempFile("music", ".pcm").apply { writeBytes(ByteArray(3200)) }
    assertEquals(0, rtc.startAudioMixing(NERoomCreateAudioMixingOption(music.path, 1, true, 100, true, 100, 0,
      NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain)))
    waitUntil("audio mixing state") { mixing.isNotEmpty() }
    ok { rtc.leaveRtcChannel(it) }
    // Leaving the channel pushes cmd 31 listing A, and isInRtcChannel is false once the leave has
    // answered.
    assertEquals(a, peerB.event(31)["data"].asJsonObject["members"].asJsonArray[0].asJsonObject["userUuid"].asString)
    assertFalse(context.localMember.isInRtcChannel)
  }

  @Test
  fun chatroomSendHistoryRecall() {
    login(a)
    create(NECreateRoomOptions(enableChatroom = true))
    val context = join(a, "host")
    val chat = context.chatController
    ok { chat.joinChatroom(it) }
    val sent = call<NERoomChatMessage> { chat.sendBroadcastTextMessage("hello", it) }
    assertEquals(sent.message, 0, sent.code)
    // The custom broadcast must send too, but the history filter below keeps only text messages,
    // so only "hello" is expected.
    assertEquals(0, call<NERoomChatMessage> { chat.sendBroadcastCustomMessage("{\"k\":1}", it) }.code)
    val history = call<List<NERoomChatMessage>> {
      chat.fetchChatroomHistoryMessages(NERoomHistoryMessageSearchOption(0, 10, NEMessageSearchOrder.BACKWARD), it)
    }
    assertEquals(history.message, 0, history.code)
    assertEquals(listOf("hello"), history.data!!.filterIsInstance<NERoomChatTextMessage>().map { it.text })
    val message = sent.data!!
    // The recall takes the sent message's uuid and time; afterwards no text message is left in
    // history.
    ok { chat.recallChatroomMessage(message.messageUuid, message.time, it) }
    val after = call<List<NERoomChatMessage>> {
      chat.fetchChatroomHistoryMessages(NERoomHistoryMessageSearchOption(0, 10, NEMessageSearchOrder.BACKWARD), it)
    }
    assertTrue(after.data!!.filterIsInstance<NERoomChatTextMessage>().isEmpty())
  }

  @Test
  fun chatroomMessageOfTheOtherMemberArrives() {
    login(a)
    create(NECreateRoomOptions(enableChatroom = true))
    val context = join(a, "host")
    val received = mutableListOf<NERoomChatMessage>()
    context.addRoomListener(object : NERoomListener {
      override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) { received += messages }
    })
    ok { context.chatController.joinChatroom(it) }
    val entry = peer(b).call("POST", "v2/rooms/$room/entry", json("userName" to b, "role" to "member"))
    // The chatroom id comes from the room's chatRoom property in the answer to B's entry.
    val chatroomId = entry["data"].asJsonObject["room"].asJsonObject["properties"]
      .asJsonObject["chatRoom"].asJsonObject["chatRoomId"].asString
    // B's device on the same IM server: enters the chatroom and sends as a kit does (its account in
    // the extension) while A's device is offline, which gets the message when it is back.
    ImStore.get().login(b)
    assertEquals(200, ChatRooms.get().enter(EnterChatRoomData(chatroomId)))
    val message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, "from B")
    // The fromAccount extension carries the sender's account, and the kit reports it as
    // fromUserUuid.
    message.remoteExtension = mapOf("fromAccount" to b)
    assertEquals(200, ChatRooms.get().send(message))
    // Logging the IM store back in as A lets the kit receive the message sent while A was away.
    ImStore.get().login(a)
    waitUntil("B's message at A") { received.any { it is NERoomChatTextMessage } }
    assertEquals(listOf(b to "from B"),
      received.filterIsInstance<NERoomChatTextMessage>().map { it.fromUserUuid to it.text })
  }

  /** The custom messages the message channel delivers from now on. */
  private fun customMessagesReceived(): MutableList<NERoomCustomMessage> {
    val received = mutableListOf<NERoomCustomMessage>()
    // Only custom messages are kept; the session callbacks do nothing.
    kit.getMessageChannelService().addMessageChannelListener(object : NEMessageChannelListener {
      override fun onCustomMessageReceived(message: NERoomCustomMessage) { received += message }
      override fun onSessionMessageReceived(message: NERoomSessionMessage?) {}
      override fun onSessionMessageRecentChanged(messages: List<NERoomRecentSession?>?) {}
      override fun onSessionMessageDeleted(message: NERoomSessionMessage?) {}
      override fun onSessionMessageAllDeleted(sessionId: String, sessionType: NERoomSessionTypeEnum) {}
    })
    return received
  }

  /** A host in a new room whose first pushed room event (cmd 10) is lost; property changes go to [changed]. */
  private fun hostMissingFirstRoomEvent(changed: MutableList<Map<String, String>>): NERoomContext {
    login(a)
    create()
    val context = join(a, "host")
    context.addRoomListener(object : NERoomListener {
      override fun onRoomPropertiesChanged(properties: Map<String, String>) { changed += properties }
    })
    var dropped = false
    // Swallows the first push whose body holds "cmd":10, and passes later pushes to the IM store;
    // the comma keeps cmd values such as 100 or 101 from matching, and no peers are routed here.
    server.setPusher { to, body ->
      if (!dropped && body.contains("\"cmd\":10,")) {
        dropped = true
      } else {
        ImStore.get().passthrough(to, null, body)
      }
    }
    return context
  }

  @Test
  fun missedEventIsReplayedFromTheRoomLog() {
    val changed = mutableListOf<Map<String, String>>()
    val context = hostMissingFirstRoomEvent(changed)
    ok { context.updateRoomProperty("k1", "v1", null, it) }
    ok { context.updateRoomProperty("k2", "v2", null, it) }
    // The kit fetches the numbered events from the gap on and applies them as one change.
    waitUntil("the gap replayed") { changed.isNotEmpty() }
    // If the gap were not replayed, k1 would be missing from both the change and roomProperties.
    assertEquals(listOf(mapOf("k1" to "v1", "k2" to "v2")), changed)
    assertEquals(mapOf("k1" to "v1", "k2" to "v2"), context.roomProperties)
  }

  @Test
  fun whiteboardShareStartStopAndRight() {
    login(a)
    create(NECreateRoomOptions(enableWhiteboard = true))
    // A joins as a member, while B enters afterwards as host.
    val board = join(a, "member").whiteboardController
    val peerB = peer(b)
    assertEquals(0, peerB.join("host"))
    assertTrue(board.isSupported())
    ok { board.startWhiteboardShare(it) }
    // Starting the share sets the room property wbSharingUuid to A, which B sees in a cmd 10 push;
    // stopping deletes it, pushed as cmd 11 with that key.
    assertEquals(a, peerB.event(10)["data"].asJsonObject["properties"].asJsonObject["wbSharingUuid"]
      .asJsonObject["value"].asString)
    waitUntil("A shares the whiteboard") { board.getWhiteboardSharingUserUuid() == a }
    ok { board.stopWhiteboardShare(it) }
    assertEquals("wbSharingUuid", peerB.event(11)["data"].asJsonObject["key"].asString)
    waitUntil("A's share ended") { board.getWhiteboardSharingUserUuid() == null }
    // B (host) shares; A, a member, may not end B's share.
    peerB.call("PUT", "v1/rooms/$room/properties/wbSharingUuid", json("value" to b))
    waitUntil("B shares the whiteboard") { board.getWhiteboardSharingUserUuid() == b }
    // A member asking to stop B's share is refused, and B's share goes on.
    assertEquals(RoomServer.NO_PERMISSION, call<Unit> { board.stopMemberWhiteboardShare(b, it) }.code)
    assertEquals(b, board.getWhiteboardSharingUserUuid())
  }

  @Test
  fun annotationInARoomWithAnnotation() {
    val peerA = peer(a)
    // The annotation resource is switched on in the room's config at creation, which the member's
    // controller then reports as supported.
    assertEquals(0, peerA.call("PUT", "v2/rooms/$room", json("configId" to 1, "roomName" to "R",
      "config" to mapOf("resource" to mapOf("annotation" to true))))["code"].asInt)
    assertEquals(0, peerA.join("host"))
    login(b)
    val annotation = join(b, "member").annotationController
    assertTrue(annotation.isSupported())
    // The canvas is a NEWhiteboardView built on the application context; each annotation call
    // answers 0.
    assertEquals(0, annotation.setupCanvas(NEWhiteboardView(RuntimeEnvironment.getApplication())))
    assertEquals(0, annotation.setEnableDraw(true))
    assertEquals(0, annotation.lockCameraWithContent(640, 360))
    assertEquals(0, annotation.resetCanvas(null))
  }

  @Test
  fun sessionCustomMessagesOfTheOtherAccountKeepTheirText() {
    login(a)
    // B's device on the same IM server sends two custom P2P messages while A's device is offline.
    ImStore.get().login(b)
    listOf("first", "second").forEach {
      val message = IMMessage(a, SessionTypeEnum.P2P, MsgTypeEnum.custom, null)
      // The attachment serialises to the plain text, which the kit must hand back unchanged as
      // each message's data.
      message.attachment = MsgAttachment { _ -> it }
      assertEquals(200, ImStore.get().send(message))
    }
    ImStore.get().login(a)
    val channel = kit.getMessageChannelService()
    val unread = call<List<NERoomSessionMessage>> { channel.queryUnreadMessageList(b, NERoomSessionTypeEnum.P2P, it) }
    // Unread order is not checked here; history fetched FORWARD must keep the order of sending.
    assertEquals(setOf("first", "second"), unread.data!!.map { it.data }.toSet())
    val history = call<List<NERoomSessionMessage>> {
      channel.getSessionMessagesHistory(NERoomGetSessionMessagesHistoryParam(b, NERoomSessionTypeEnum.P2P,
        null, null, 20, NEMessageSearchOrder.FORWARD), it)
    }
    assertEquals(listOf("first", "second"), history.data!!.map { it.data })
  }

  // SIP and app invites: A's device creates the room with both features and hosts it; the kit
  // (B, cohost) invites; A's device and the kit's room see each invited member's state.
  private val c = a.replace("ka", "kc")
  /**
   * Invite states the kit reports, as uuid:state strings; seen waits for entries in it.
   */
  private val inviteStates = mutableListOf<String>()

  private fun inviteRoom(): Pair<NERoomContext, Peer> {
    val peerA = peer(a)
    // A creates the room with SIP and app invites enabled and hosts it; the kit joins as B with
    // the cohost role and does the inviting.
    assertEquals(0, peerA.call("PUT", "v2/rooms/$room", json("configId" to 1, "roomName" to "R",
      "config" to mapOf("resource" to mapOf("sipInvite" to true, "appInvite" to true))))["code"].asInt)
    assertEquals(0, peerA.join("host"))
    login(b)
    val context = join(b, "cohost")
    context.addRoomListener(object : NERoomListener {
      override fun onMemberSIPInviteStateChanged(member: NERoomMember, operateBy: NERoomMember?) {
        inviteStates += "${member.uuid}:${member.inviteState}"
      }
      override fun onMemberAppInviteStateChanged(member: NERoomMember, operateBy: NERoomMember?) {
        inviteStates += "${member.uuid}:${member.inviteState}"
      }
    })
    return context to peerA
  }

  private fun seen(peerA: Peer, cmd: Int, uuid: String, state: NERoomMemberInviteState) {
    // A sees the invite in a push with the given cmd whose member has this uuid, state 4 and the
    // wanted sub-state.
    waitUntil("$uuid $state at A") { synchronized(peerA.events) { peerA.events.any { it["cmd"].asInt == cmd &&
      it["data"].asJsonObject["member"].asJsonObject.let { m -> m["userUuid"].asString == uuid &&
        m["state"].asInt == 4 && m["subState"].asInt == state.rawValue } } } }
    waitUntil("$uuid $state at B") { "$uuid:$state" in inviteStates }
  }

  private fun NERoomContext.phone(number: String): String {
    // Calls the number through the SIP controller and returns the uuid of the member created for
    // the call.
    val called = call<NERoomSIPCallInfo> { sipController.callByNumber(number, "86", "Phone", it) }
    assertEquals(called.message, 0, called.code)
    return called.data!!.userUuid!!
  }

  @Test
  fun sipInviteByNumberDeviceAndUsers() {
    val (context, peerA) = inviteRoom()
    val phone = context.phone("13800000000")
    seen(peerA, 81, phone, NERoomMemberInviteState.CALLING)
    // Calling the same number again answers with isRepeatedCall set.
    assertTrue(call<NERoomSIPCallInfo> { context.sipController.callByNumber("13800000000", "86", null, it) }
      .data!!.isRepeatedCall)
    assertEquals(0, call<NERoomSIPCallInfo> { context.sipController.callOutRoomSystem(
      NERoomSystemDevice(NERoomSipDeviceInviteProtocolType.H323, "room-101", null), it) }.code)
    ok { context.sipController.callByUserUuids(listOf(c), it) }
    // The number, the room device and user c make three members in SIP inviting, while the room
    // members stay A and B.
    waitUntil("three calling") { context.inSIPInvitingMembers.size == 3 }
    assertEquals(setOf(a, b), context.uuids())
  }

  @Test
  fun appInviteByUserUntilTheInviteeJoins() {
    val (context, peerA) = inviteRoom()
    ok { context.appInviteController.callByUserUuid(c, it) }
    seen(peerA, 82, c, NERoomMemberInviteState.CALLING)
    // The invitee is listed as inviting until it joins.
    assertEquals(listOf(c), context.inAppInvitingMembers.map { it.uuid })
    assertEquals(0, peer(c).join("member"))
    // When C joins, its invite ends and it becomes a room member.
    waitUntil("C joined") { context.inAppInvitingMembers.isEmpty() && c in context.uuids() }
  }

  @Test
  fun cancelAnAppInvite() {
    val (context, peerA) = inviteRoom()
    val peerC = peer(c)
    ok { context.appInviteController.callByUserUuid(c, it) }
    ok { context.appInviteController.cancelCall(c, it) }
    seen(peerA, 82, c, NERoomMemberInviteState.CANCELED)
    // C itself also gets a cmd 82 push whose subState is the CANCELED value.
    assertEquals(NERoomMemberInviteState.CANCELED.rawValue,
      peerC.event(82)["data"].asJsonObject["member"].asJsonObject["subState"].asInt)
  }

  @Test
  fun hangUpAPhoneCall() {
    val (context, peerA) = inviteRoom()
    val phone = context.phone("13800000001")
    ok { context.sipController.hangUpCall(phone, it) }
    // Hanging up a call ends its invite as CANCELED, seen at A and at the kit.
    seen(peerA, 81, phone, NERoomMemberInviteState.CANCELED)
  }

  @Test
  fun removeAnInvite() {
    val (context, peerA) = inviteRoom()
    val phone = context.phone("13800000002")
    ok { context.sipController.removeCall(phone, it) }
    seen(peerA, 81, phone, NERoomMemberInviteState.REMOVED)
    // Removing ends the invite as REMOVED and also drops the phone member from the room.
    waitUntil("the invite gone") { context.inSIPInvitingMembers.isEmpty() && context.getMember(phone) == null }
  }

  @Test
  fun roomWithoutInvitesAnswersUnsupported() {
    login(a)
    create()
    val context = join(a, "host")
    val sip = call<NERoomSIPCallInfo> { context.sipController.callByNumber("13800000000", "86", null, it) }
    // In a room created without the invite features, the kit answers a SIP call with -1 and
    // "Feature unsupported", and an app invite with -1.
    assertEquals(-1 to "Feature unsupported", sip.code to sip.message)
    assertEquals(-1, call<Unit> { context.appInviteController.callByUserUuid(b, it) }.code)
    // rejectInvite reaches the server unchecked by the kit: the server refuses it the same way.
    val rejected = call<Unit> { kit.getRoomService().rejectInvite(room, it) }
    assertEquals(RoomServer.FEATURE_UNSUPPORTED to "Feature unsupported", rejected.code to rejected.message)
  }

  @Test
  fun mediaRelayIntoAnotherRoom() {
    login(a)
    create()
    val context = join(a, "host")
    val rtc = context.rtcController
    ok { rtc.joinRtcChannel(it) }
    // B's device in another room: its member by the room server, in its RTC channel by the engine.
    val other = "${room}b"
    val peerB = peer(b)
    assertEquals(0, peerB.call("PUT", "v2/rooms/$other", json("configId" to 1, "roomName" to "R2"))["code"].asInt)
    // B's rtcUid from its entry answer is the uid its engine channel joins with.
    val bUid = peerB.call("POST", "v2/rooms/$other/entry", json("userName" to b, "role" to "host"))["data"]
      .asJsonObject["member"].asJsonObject["rtcUid"].asLong
    val seen = java.util.concurrent.CopyOnWriteArrayList<String>()
    val device = NERtcEx.getInstance().createChannel(other)
    // A dynamic proxy implements each NERtcChannelCallback method by recording its name with its
    // first argument, such as onUserJoined:<uid>.
    device.setChannelCallback(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
      arrayOf(NERtcChannelCallback::class.java)) { _, m, args -> seen += "${m.name}:${args?.get(0)}"; null }
      as NERtcChannelCallback)
    assertEquals(0, device.joinChannel("", bUid))
    // The relay appears in B's channel under A's own rtcUid.
    val relayUid = context.localMember.rtcUid
    ok { rtc.startChannelMediaRelay(other, it) }
    waitUntil("B sees A's relay join") { "onUserJoined:$relayUid" in seen }
    // a stop for a room with no relay answers an error and leaves the running relay alone
    assertEquals(-1, call<Unit> { rtc.stopChannelMediaRelay("${room}none", it) }.code)
    ok { rtc.stopChannelMediaRelay(other, it) }
    waitUntil("A's relay leaves B's channel") { "onUserLeave:$relayUid" in seen }
    // Starting a relay to a room that does not exist fails with ROOM_NOT_EXISTS.
    assertEquals(RoomServer.ROOM_NOT_EXISTS, call<Unit> { rtc.startChannelMediaRelay("${room}none", it) }.code)
    device.release()
    ok { rtc.leaveRtcChannel(it) }
  }

  @Test
  fun howlingReachesTheRoomListener() {
    login(a)
    create()
    val context = join(a, "host")
    val howling = mutableListOf<Boolean>()
    context.addRoomListener(object : NERoomListener {
      override fun onAudioHasHowling(flag: Boolean) { howling += flag }
    })
    ok { context.rtcController.joinRtcChannel(it) }
    // Makes the RTC audio device report howling; the listener must receive exactly one true.
    RtcAudioDevice.feedback(true)
    waitUntil("howling at the listener") { howling == listOf(true) }
    ok { context.rtcController.leaveRtcChannel(it) }
  }

  @Test
  fun virtualBackgroundStateAndUnreadableImage() {
    login(a)
    create()
    val context = join(a, "host")
    val states = mutableListOf<Pair<Boolean, Int>>()
    context.addRoomListener(object : NERoomListener {
      override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) { states += enabled to reason }
    })
    // A background image source for the given path; the other arguments stay fixed.
    fun image(path: String) = NERoomVirtualBackgroundSource(NERoomVirtualBackgroundSource.BackgroundSourceType.BACKGROUND_IMG, 0, path, 3)
    // An existing file for the first call; the second call points to a path next to it that does
    // not exist.
    val picture = java.io.File.createTempFile("background", ".png").apply { writeBytes(ByteArray(16)) }
    assertEquals(0, context.rtcController.enableVirtualBackground(true, image(picture.path)))
    waitUntil("background on") { states == listOf(true to 0) }
    // The call itself still answers 0, and the missing file is reported afterwards through the
    // listener.
    assertEquals(0, context.rtcController.enableVirtualBackground(true, image(picture.path + ".gone")))
    waitUntil("image not found") { states.size == 2 }
    assertEquals(false to 1, states[1]) // VBS_STATE_REASON_IMAGE_NOT_EXIST
  }

  @Test
  fun annotationChangeNamesItsOperator() {
    val peerA = peer(a)
    assertEquals(0, peerA.call("PUT", "v2/rooms/$room", json("configId" to 1, "roomName" to "R"))["code"].asInt)
    assertEquals(0, peerA.join("host"))
    login(b)
    val changes = mutableListOf<String>()
    join(b, "member").addRoomListener(object : NERoomListener {
      override fun onRoomAnnotationEnableChanged(isEnabled: Boolean, operateBy: NERoomMember?) {
        changes += "$isEnabled:${operateBy?.uuid}"
      }
    })
    // Host A sets annotationState through the server, and B's listener reports it enabled with A
    // as operator.
    peerA.call("PUT", "v1/rooms/$room/properties/annotationState", json("value" to "1"))
    waitUntil("annotation on at B") { changes.isNotEmpty() }
    assertEquals(listOf("true:$a"), changes)
  }

  @Test
  fun relayedMemberIsListedInTheTargetRoom() {
    login(a)
    create()
    val context = join(a, "host")
    val seen = java.util.concurrent.CopyOnWriteArrayList<String>()
    context.addRoomListener(object : NERoomListener {
      override fun onMemberJoinRoom(members: List<NERoomMember>) { members.forEach { seen += "join:${it.uuid}:${it.relayInfo?.fromRoomUuid}" } }
      override fun onMemberLeaveRoom(members: List<NERoomMember>) { members.forEach { seen += "leave:${it.uuid}" } }
    })
    val source = "${room}s"
    val peerB = peer(b)
    assertEquals(0, peerB.call("PUT", "v2/rooms/$source", json("configId" to 1, "roomName" to "R2"))["code"].asInt)
    assertEquals(0, peerB.call("POST", "v2/rooms/$source/entry", json("userName" to b, "role" to "host"))["code"].asInt)
    val relay = json("relayRoomUuids" to listOf(room))
    // OkHttp resolves the .. segment, so this request goes to scene/apps/v1/rooms/... without the
    // kit-app part; relayRoomUuids names this room as the target.
    assertEquals(0, peerB.call("POST", "../v1/rooms/$source/startRelay", relay)["code"].asInt)
    waitUntil("B listed as relayed from its room") { "join:$b:$source" in seen }
    // The relayed member carries relayInfo.fromRoomUuid naming its source room.
    assertEquals(source, context.remoteMembers.single { it.uuid == b }.relayInfo?.fromRoomUuid)
    assertEquals(0, peerB.call("POST", "../v1/rooms/$source/stopRelay", relay)["code"].asInt)
    waitUntil("B's relay leaves") { "leave:$b" in seen }
  }

  @Test
  fun screenParamsKeepTheirFrameRate() {
    // copy keeps fps when only videoProfile changes.
    val screen = com.netease.yunxin.kit.roomkit.api.NERoleScreenParams("HD", 15)
    assertEquals(15, screen.fps)
    assertEquals(15, screen.copy(videoProfile = "FHD").fps)
  }

  @Test
  fun renewTokenAfterPlainLoginAnswers() {
    login(a)
    // renewToken after a login with a plain token answers -1.
    assertEquals(-1, call<Unit> { kit.getAuthService().renewToken("next", it) }.code)
  }

  @Test
  fun customMessageWithoutTextBodyKeepsTheChannel() {
    login(a)
    create()
    join(a, "host")
    val peerB = peer(b)
    assertEquals(0, peerB.join("member"))
    val received = customMessagesReceived()
    // A message whose body is an object rather than text must not stop the channel: the later text
    // message still has to arrive.
    peerB.call("POST", "v1/rooms/$room/members/$a/send", json("cmdId" to 99, "message" to mapOf("text" to "x")))
    peerB.call("POST", "v1/rooms/$room/members/$a/send", json("cmdId" to 10002, "message" to "hi"))
    waitUntil("B's second message at A") { received.any { it.data == "hi" } }
  }

  @Test
  fun missedChatBanIsReplayedFromTheRoomLog() {
    val changed = mutableListOf<Map<String, String>>()
    val context = hostMissingFirstRoomEvent(changed)
    ok { context.banRoomChat(null, it) }
    ok { context.updateRoomProperty("k1", "v1", null, it) }
    waitUntil("the gap replayed") { changed.isNotEmpty() }
    // The lost event here is the chat ban; the replay, started once the later property change
    // arrives, must restore the banned state.
    assertTrue(context.isRoomChatBanned())
  }

  @Test
  fun liveLayoutWithAUserNotInTheRoomStillAnswers() {
    login(a)
    create(NECreateRoomOptions(enableLive = true))
    val context = join(a, "host")
    // The layout lists B, who is not in the room, next to A; startLive must still answer 0.
    val layout = listOf(a, b).map { uuid ->
      com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamUserTranscoding().apply { this.uuid = uuid }
    }
    val live = call<NERoomLiveInfo> {
      context.liveController.startLive(
        NERoomLiveRequest("show", NERoomLiveLayout.GALLERY, null, listOf(a), null, layout), it)
    }
    assertEquals(live.message, 0, live.code)
    ok { context.liveController.stopLive(it) }
  }

  private fun highAvailableRace(domains: Map<String, Long>, switchTimeout: Long): Int {
    // Each request waits the delay given for its domain, 0 when none matches, then fails with
    // IOException, so every racer fails.
    val api = com.netease.yunxin.kit.roomkit.impl.repository.HighAvailableHttpApi<Unit>("kit-app", "path") { url ->
      kotlinx.coroutines.delay(domains.entries.firstOrNull { url.contains("//${it.key}") }?.value ?: 0)
      throw java.io.IOException("unreachable: $url")
    }
    val completer = kotlinx.coroutines.CompletableDeferred<Pair<String, com.netease.yunxin.kit.roomkit.impl.model.NEResult<Unit>>>()
    kotlinx.coroutines.runBlocking {
      kotlinx.coroutines.withTimeout(5000) {
        // withTimeout caps the race at 5 s; a race that waits out a long switch timeout instead of
        // ending throws and fails the test.
        api.launchConcurrentDomainRequest(domains.size, switchTimeout, domains.keys.toList(), completer)
      }
    }
    // -1 when the race ended without completing the deferred; otherwise the code of its result.
    return if (completer.isCompleted) completer.getCompleted().second.code else -1
  }

  @Test
  fun highAvailableRaceWhoseDomainsAllFailQuicklyEndsBeforeTheSwitchTimeout() {
    // Both domains fail at once; with a 60 s switch timeout, getting 100003 within the 5 s cap
    // shows the race ended on the failures, not on the timeout.
    assertEquals(100003, highAvailableRace(mapOf("d1.invalid" to 0L, "d2.invalid" to 0L), 60_000))
  }

  @Test
  fun highAvailableRaceEndsWhenTheLastRacerFailsAfterTheDefaultDomain() {
    // A single domain failing after 500 ms with a 100 ms switch timeout: the race must still end
    // with 100003 once that last racer fails.
    assertEquals(100003, highAvailableRace(mapOf("d1.invalid" to 500L), 100))
  }

  @Test
  fun previewWithAPrivateServerConfigStartsTheEngineWithIt() {
    // Rooms that earlier cases stayed in hold the engine, and only a preview that finds none starts it.
    (1 until run).forEach { kit.getRoomService().getRoomContext("kroom$it")?.let { old -> call<Unit> { old.leaveRoom(0, it) } } }
    login(a)
    val config = com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig().apply { roomServer = "private.room.server" }
    val preview = com.netease.yunxin.kit.roomkit.impl.rtc.PreviewControllerImpl(NEPreviewRoomParams(),
      NEPreviewRoomOptions(), config, com.netease.yunxin.kit.common.utils.ListenerRegistry())
    // The configuration the engine was started with, as ShadowLiteEngineCenter recorded it.
    val engineConfig = stubs.shadows.rtc.ShadowLiteEngineCenter.config() as com.netease.yunxin.lite.model.LiteSDKConfig
    preview.stopPreview()
    // The private room server from NERtcServerConfig must reach the engine's server addresses.
    assertEquals("private.room.server", engineConfig.serverAddresses?.roomServer)
  }
}
