/*
 * Checks group call rules from two sides: how GroupTypeMsg parses the JSON the call server sends,
 * and how NEGroupCall and NEGroupCallImpl react to member updates and to requests made in the
 * wrong state. Each test logs in a fresh IM account through login and initialises the kit with
 * config, whose extension lets calls proceed without joining an RTC channel. The kit is then
 * driven either directly or by custom notifications sent through notify, which runs the main
 * looper so the kit has handled them before the assertions. Kits are released in finally blocks so
 * one test's initialised state does not reach the next.
 */
package com.netease.yunxin.kit.call.group.internal;

import static com.netease.yunxin.kit.call.group.GroupCallTest.result;
import static com.netease.yunxin.kit.call.group.GroupCallTest.states;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.yunxin.kit.call.group.GroupCallMember;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.group.NEGroupCallActionObserverForAll;
import com.netease.yunxin.kit.call.group.NEGroupCallInfo;
import com.netease.yunxin.kit.call.group.NEGroupCallbackMgr;
import com.netease.yunxin.kit.call.group.GroupCallHangupEvent;
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.group.param.GroupInviteParam;
import com.netease.yunxin.kit.call.group.param.GroupJoinParam;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.accounts.Accounts;
import stubs.im.ImStore;

@RunWith(RobolectricTestRunner.class)
public class GroupCallRulesTest {
  /**
   * JSON member a server message needs: the first parse below shows that a message without it is
   * refused even when its type is known.
   */
  private static final String KIT = "\"isFromCallKitServer\":true";
  /**
   * Counter appended to account names by login, so each test's accounts differ from those of
   * earlier tests in the same process.
   */
  private static int run;

  @Test
  public void parsesOnlyKitMessagesOfKnownTypes() {
    GroupTypeMsg msg = new GroupTypeMsg();
    assertFalse(msg.parse("{\"type\":1,\"callId\":\"c1\"}"));
    // Type 9 is rejected although the marker is present, and text that is not JSON yields false
    // instead of throwing.
    assertFalse(msg.parse("{" + KIT + ",\"type\":9,\"callId\":\"c1\"}"));
    assertFalse(msg.parse("not json"));

    // The non-string 3 in calleeList is dropped, and each callee starts in state 1, which appears
    // below as "b:1" and "c:1".
    assertTrue(msg.parse("{" + KIT + ",\"type\":1,\"callId\":\"c1\",\"callerAccid\":\"a\","
        + "\"timeout\":20,\"calleeList\":[\"b\",3,\"c\"]}"));
    NEGroupCallInfo info = msg.toNEGroupCallInfo();
    assertEquals("a", info.callerAccId);
    assertEquals(20, info.timeout);
    assertEquals(Arrays.asList("b:1", "c:1"), states(info.memberList));

    GroupTypeMsg update = new GroupTypeMsg();
    // The bare string "x" in members is skipped, leaving one member; rtcUid becomes uid 7, and the
    // absent reason reads as an empty string rather than null.
    assertTrue(update.parse("{" + KIT + ",\"type\":2,\"callId\":\"c1\",\"members\":"
        + "[{\"imAccid\":\"b\",\"rtcUid\":7,\"state\":2,\"action\":\"accept\"},\"x\"]}"));
    GroupCallMember b = update.toUpdateUserList().get(0);
    assertEquals(1, update.toUpdateUserList().size());
    assertEquals(7, b.uid);
    assertEquals("accept", b.action);
    assertEquals("", b.reason);

    GroupTypeMsg close = new GroupTypeMsg();
    // Type 3 closes the call and carries both the call id and the reason into the hangup event.
    assertTrue(close.parse("{" + KIT + ",\"type\":3,\"callId\":\"c1\",\"reason\":\"normal\"}"));
    GroupCallHangupEvent event = close.toHangupEvent();
    assertEquals("c1", event.callId);
    assertEquals("normal", event.reason);
  }

  @Test
  public void memberUpdatesMergeIntoTheCallersList() {
    // Only a logs in; b and c reuse the counter value login just set, and they are only named as
    // callees.
    String a = login("ma"), b = "mb" + run, c = "mc" + run;
    NEGroupCall kit = NEGroupCall.instance();
    kit.init(config(a));
    List<List<String>> heard = new ArrayList<>();
    List<List<String>> heardForAll = new ArrayList<>();
    // onMemberChanged records the members as the update reported them, while onMemberChangedForAll
    // records the whole list the caller keeps, followed by the members reported as gone.
    NEGroupCallActionObserverForAll observer = new NEGroupCallActionObserverForAll() {
      @Override
      public void onMemberChangedForAll(String callId, List<GroupCallMember> userList) {
        heardForAll.add(states(userList));
      }

      @Override
      public void onMemberChanged(String callId, List<GroupCallMember> userList) {
        heard.add(states(userList));
        super.onMemberChanged(callId, userList);
      }

      @Override
      public void onGroupCallHangup(GroupCallHangupEvent hangupEvent) {}
    };
    NEGroupCallbackMgr.instance().addCallActionObserver(observer);
    try {
      // The id of the placed call is needed to address the update below to this call.
      String callId = result(o -> kit.groupCall(new GroupCallParam.Builder().callees(b, c).build(), o)).callId;
      // b joins, c leaves, x is new, y waits for its RTC join (4), z left before it was known.
      notify(a, "{" + KIT + ",\"type\":2,\"callId\":\"" + callId + "\",\"members\":["
          + member(b, 2) + "," + member(c, 3) + "," + member("x", 1) + "," + member("y", 4) + ","
          + member("z", 3) + "]}");

      // Traced: a is the caller in state 2, b moves to 2, x joins at 1, c in state 3 is removed, y
      // is held back while in state 4, and z never enters because it was already gone when first
      // seen. heard lacks only y, and heardForAll appends the leavers c and z after the kept list.
      assertEquals(Arrays.asList(a + ":2", b + ":2", "x:1"), states(kit.currentGroupCallInfo().memberList));
      assertEquals(Arrays.asList(Arrays.asList(b + ":2", c + ":3", "x:1", "z:3")), heard);
      assertEquals(Arrays.asList(Arrays.asList(a + ":2", b + ":2", "x:1", c + ":3", "z:3")), heardForAll);
    } finally {
      // Runs even when an assertion fails, so neither the observer nor the initialised singleton
      // leaks into other tests.
      NEGroupCallbackMgr.instance().removeCallActionObserver(observer);
      kit.release();
    }
  }

  @Test
  public void errorCodes() {
    String a = login("ea");
    // Not initialised: 30005, also without an observer.
    NEGroupCallImpl fresh = new NEGroupCallImpl();
    assertEquals(30005, result(o -> fresh.groupCall(new GroupCallParam.Builder().callees("x").build(), o)).dataCode);
    // A null observer here: the call has to return without throwing, because nothing in this test
    // catches an exception.
    fresh.groupAccept(new GroupAcceptParam("c"), null);

    NEGroupCallImpl kit = new NEGroupCallImpl();
    kit.init(config(a));
    try {
      // No call to invite into: 30002. The server's refusal passes its code on and resets.
      assertEquals(30002, result(o -> kit.groupInvite(new GroupInviteParam("c", Arrays.asList("x")), o)).dataCode);
      // Joining an unknown call reaches the server, which answers 404; the kit reports this as a
      // failed result and leaves no current call, so the null check below holds.
      BaseActionResult join = result(o -> kit.groupJoin(new GroupJoinParam("no-such-call"), o));
      assertEquals(404, join.dataCode);
      assertFalse(join.isSuccessful());
      assertNull(kit.currentGroupCallInfo());

      // Once this call is current, the next two requests meet the busy check and the wrong-call
      // check.
      String callId = result(o -> kit.groupCall(new GroupCallParam.Builder().callees("ex" + run).build(), o)).callId;
      // Busy with a call: 30001; an invite naming another call: 30003.
      assertEquals(30001, result(o -> kit.groupCall(new GroupCallParam.Builder().callees("x").build(), o)).dataCode);
      assertEquals(30003, result(o -> kit.groupInvite(new GroupInviteParam("other", Arrays.asList("x")), o)).dataCode);
      // Neither refused request changed the current call.
      assertEquals(callId, kit.currentGroupCallInfo().callId);

      // Initialised again after a release without an extension: the default one (the engine) serves.
      kit.release();
      // No rtcCallExtension this time, so the kit falls back to its default one, and a call id
      // still comes back.
      kit.init(new GroupConfigParam.Builder().appKey("rules").currentUserAccId(a).build());
      assertNotNull(result(o -> kit.groupCall(new GroupCallParam.Builder().callees("ey" + run).build(), o)).callId);
    } finally {
      kit.release();
    }
  }

  /**
   * Builds a unique account name, logs it in through the NIM auth service with the token Accounts
   * gives for it, then runs the main looper so the login has completed before the kit is
   * initialised.
   */
  private static String login(String name) {
    String account = name + (++run);
    NIMClient.getService(AuthService.class).login(new LoginInfo(account, Accounts.imToken(account)));
    idle();
    return account;
  }

  /**
   * Config for account with a CallExtension that answers 0 to both joining and leaving a channel,
   * so group calls go ahead without the RTC engine.
   */
  private static GroupConfigParam config(String account) {
    return new GroupConfigParam.Builder().appKey("rules").currentUserAccId(account)
        .rtcCallExtension(new CallExtension() {
          @Override
          public int toJoinChannel(String token, String channelName, long uid) {
            return 0;
          }

          @Override
          public int toLeaveChannel() {
            return 0;
          }
        }).build();
  }

  /**
   * Delivers content as a P2P custom notification to the account to, through the in-memory IM
   * store, and idles the main looper so the kit's handlers have run before the caller asserts.
   */
  private static void notify(String to, String content) {
    CustomNotification notification = new CustomNotification();
    notification.setSessionId(to);
    notification.setSessionType(SessionTypeEnum.P2P);
    notification.setContent(content);
    ImStore.get().emit(to, ImStore.CUSTOM, notification);
    idle();
  }

  /**
   * Member JSON with only the account and the state; rtcUid, action and reason are left out.
   */
  private static String member(String account, int state) {
    return "{\"imAccid\":\"" + account + "\",\"state\":" + state + "}";
  }

  /**
   * Runs every task queued on Robolectric's main looper.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
