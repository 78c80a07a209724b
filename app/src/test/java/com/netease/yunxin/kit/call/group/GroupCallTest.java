/*
 * Runs the group call kit between several accounts in one process. Each Device holds an account,
 * its own kit (or the program's singleton kit), a config with a recording RTC extension, and lists
 * filled from callbacks. One shared Listener is registered for each test, and it writes into
 * whichever device is current. switchTo makes a device current, logs its account in,
 * re-initialises its kit and runs the main looper, so events that waited for that account are
 * delivered to that device's lists. Each kit action goes through result(), which runs the main
 * looper and expects exactly one result. The tests cover call, accept, reject, hangup, invite,
 * queries, time-out, busy callees, hangup during join and observers that remove themselves.
 */
package com.netease.yunxin.kit.call.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.group.internal.NEGroupCallImpl;
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.param.GroupInviteParam;
import com.netease.yunxin.kit.call.group.param.GroupJoinParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryCallInfoParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryMembersParam;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.kit.call.group.result.GroupCallResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryCallInfoResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryMembersResult;
import com.netease.yunxin.kit.corekit.XKitServiceManager;
import com.netease.yunxin.kit.login.LoginService;
import com.netease.yunxin.kit.login.model.UserInfo;
import com.netease.yunxin.nertc.nertcvideocall.CallKitService;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackExTemp;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackProxyMgr;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.accounts.Accounts;

/**
 * The group call's jobs between several accounts. The process plays one device per account, each
 * with its own kit; switching to a device logs its account in, so it receives what waited for it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {
  /** The program's app key: its own kit and the test's devices share one app on the server. */
  static final String APP_KEY = "kit-app";
  /**
   * Raised in each setUp, so account names such as "gc-a1" and "gc-a2" differ between tests in one
   * process.
   */
  private static int run;

  /**
   * Every device the test made, each released in tearDown.
   */
  private final List<Device> devices = new ArrayList<>();
  private final Listener listener = new Listener();
  /**
   * The device the shared listener writes to. Only switchTo changes it.
   */
  private Device current;
  /**
   * Uids from the engine's join callbacks. It is registered only for the program's device.
   */
  private final List<Long> rtcJoins = new ArrayList<>();
  private final NERtcCallbackExTemp rtcListener = new NERtcCallbackExTemp() {
    @Override
    public void onJoinChannel(int code, long channelId, long elapsed, long uid) {
      // A failed join is stored as the negated code. For example, code 5 becomes -5, so it cannot
      // match a uid list.
      rtcJoins.add(code == 0 ? uid : -code);
    }
  };

  /**
   * One listener per test, added before any device exists.
   */
  @Before
  public void setUp() {
    run++;
    NEGroupCallbackMgr.instance().addIncomingCallReceiver(listener);
    NEGroupCallbackMgr.instance().addCallActionObserver(listener);
  }

  /**
   * Callbacks are removed first. Each kit is then released while its own account is logged in.
   */
  @After
  public void tearDown() {
    NERtcCallbackProxyMgr.getInstance().removeCallback(rtcListener);
    NEGroupCallbackMgr.instance().removeIncomingCallReceiver(listener);
    NEGroupCallbackMgr.instance().removeCallActionObserver(listener);
    for (Device device : devices) {
      switchTo(device);
      device.kit.release();
    }
  }

  @Test
  public void callAcceptRejectHangup() throws InterruptedException {
    // The program started the call kit's service with the others and set up B's kit at B's login.
    assertTrue(XKitServiceManager.getService("CallKit") instanceof CallKitService);
    // a and c get kits the test creates; b uses the program's kit.
    Device a = device("a"), b = programDevice("b"), c = device("c");
    switchTo(a);
    GroupCallResult called = a.act(o -> a.kit.groupCall(
        new GroupCallParam.Builder().callees(b.account, c.account).build(), o));
    assertTrue(called.isSuccessful());
    // Kept to check the invitations each callee receives.
    String callId = called.callId;

    switchTo(b);
    // Logging b in delivers the invitation that waited for it.
    assertEquals(callId, b.invitations.get(0).callId);
    assertTrue(b.act(o -> b.kit.groupAccept(new GroupAcceptParam(callId), o)).isSuccessful());
    // B joined the engine's RTC channel with the uid the server gave it (the engine answers from its thread).
    for (int i = 0; i < 300 && rtcJoins.isEmpty(); i++) {
      // Polls for up to 300 rounds of 10 ms, about 3 seconds, running the main looper each round,
      // until a join arrives.
      idle();
      Thread.sleep(10);
    }
    // Exactly one join, with the uid the call's info assigns to b.
    assertEquals(Arrays.asList(b.kit.currentGroupCallInfo().getRtcUidByAccId(b.account)), rtcJoins);

    switchTo(c);
    assertEquals(callId, c.invitations.get(0).callId);
    assertTrue(c.act(o -> c.kit.groupHangup(new GroupHangupParam(callId, "reject"), o)).isSuccessful());
    // After rejecting, c holds no call.
    assertNull(c.kit.currentGroupCallInfo());

    switchTo(a);
    // Entries are "account:state:action", in the order a heard them.
    assertEquals(Arrays.asList(b.account + ":2:accept", c.account + ":3:reject"), a.changes);
    // Only the caller and b remain members once c has rejected.
    assertEquals(Arrays.asList(a.account, b.account), accounts(a.kit.currentGroupCallInfo().memberList));
    a.act(o -> a.kit.groupHangup(new GroupHangupParam(callId), o));
    // Hanging up makes the kit leave the channel, which clears the recorded name.
    assertNull(a.rtc.channel);

    switchTo(b);
    // b hears the hangup once logged in again.
    assertEquals(callId, b.hangups.get(0));
    assertNull(b.kit.currentGroupCallInfo());
  }

  @Test
  public void inviteIntoRunningCallAndQuery() {
    Device a = device("a"), b = device("b"), d = device("d");
    switchTo(a);
    String callId = a.act(o -> a.kit.groupCall(
        new GroupCallParam.Builder().callees(b.account).build(), o)).callId;
    switchTo(b);
    b.act(o -> b.kit.groupAccept(new GroupAcceptParam(callId), o));

    switchTo(a);
    assertTrue(a.act(o -> a.kit.groupInvite(
        new GroupInviteParam(callId, Arrays.asList(d.account)), o)).isSuccessful());
    // d is listed with state 1 and an empty action.
    assertEquals(Arrays.asList(b.account + ":2:accept", d.account + ":1:"), a.changes);

    switchTo(d);
    NEGroupCallInfo invitation = d.invitations.get(0);
    // d's invitation lists b and d, not the caller.
    assertEquals(Arrays.asList(b.account, d.account), accounts(invitation.memberList));
    GroupQueryCallInfoResult info =
        d.act(o -> d.kit.groupQueryCallInfo(new GroupQueryCallInfoParam(callId), o));
    assertEquals(a.account, info.groupCallInfo.callerAccId);
    // The query reports a time-out of 30.
    assertEquals(30, info.groupCallInfo.timeout);
    GroupQueryMembersResult members =
        d.act(o -> d.kit.groupQueryMembers(new GroupQueryMembersParam(callId), o));
    assertEquals(a.account, members.callerInfo.accId);
    // The caller and b both at state 2, d at 1.
    assertEquals(Arrays.asList(a.account + ":2", b.account + ":2", d.account + ":1"),
        states(members.calleeList));
  }

  @Test
  public void unansweredInvitationTimesOutAndBusyCalleeRejects() {
    Device a = device("a"), b = device("b"), c = device("c"), e = device("e");
    switchTo(a);
    String callId = a.act(o -> a.kit.groupCall(
        new GroupCallParam.Builder().callees(b.account, c.account).build(), o)).callId;
    switchTo(c);
    c.act(o -> c.kit.groupAccept(new GroupAcceptParam(callId), o));

    // E calls C, who is in A's call: C's kit rejects as busy and stays in A's call.
    switchTo(e);
    String otherId = e.act(o -> e.kit.groupCall(
        new GroupCallParam.Builder().callees(c.account).build(), o)).callId;
    switchTo(c);
    // c stays in A's call after E's call reaches it.
    assertEquals(callId, c.kit.currentGroupCallInfo().callId);
    switchTo(e);
    // E hears c leave with reason "busy", then the call end.
    assertEquals(Arrays.asList(c.account + ":3:busy"), e.reasons);
    assertEquals(otherId, e.hangups.get(0));

    // B never answers: its ringing ends with the invitation's time-out, and A hears of it.
    switchTo(b);
    assertEquals(callId, b.invitations.get(0).callId);
    // Moves the main looper's clock 32 seconds ahead, past the 30 the query reports, so b's
    // ringing ends by time-out.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
    assertEquals("timeout", b.hangupReasons.get(0));
    assertNull(b.kit.currentGroupCallInfo());
    switchTo(a);
    // contains, because a.reasons also holds c's accept entry.
    assertTrue(a.reasons.contains(b.account + ":3:timeout"));
    // After b times out, only the caller and c remain.
    assertEquals(Arrays.asList(a.account, c.account), accounts(a.kit.currentGroupCallInfo().memberList));
  }

  // ---- devices

  private Device device(String name) {
    // A kit separate from the program's singleton, named e.g. "gc-a3".
    Device device = new Device("gc-" + name + run, new NEGroupCallImpl());
    devices.add(device);
    switchTo(device);
    return device;
  }

  /** The program's own kit, which the program sets up after each login through the login kit. */
  private Device programDevice(String name) {
    // The program's singleton kit. Its config is not passed to init, because switchTo logs it in
    // through the login service.
    Device device = new Device("gc-" + name + run, NEGroupCall.instance());
    devices.add(device);
    // Engine join callbacks are recorded only for this device.
    NERtcCallbackProxyMgr.getInstance().addCallback(rtcListener);
    switchTo(device);
    return device;
  }

  /** The device comes to the front: its account logs in and its kit holds that account again. */
  private void switchTo(Device device) {
    current = device;
    // An identity check chooses between the program's login path and plain IM login.
    if (device.kit == NEGroupCall.instance()) {
      UserInfo user = new UserInfo();
      user.setImAccid(device.account);
      user.setImToken(Accounts.imToken(device.account));
      // A full login through the login service, which per this test's own comment sets up the
      // program's kit.
      LoginService.Companion.get().loginIM(user, null);
    } else {
      // A plain IM login, after which init binds the kit to this account again.
      NIMClient.getService(AuthService.class)
          .login(new LoginInfo(device.account, Accounts.imToken(device.account)));
      device.kit.init(device.config);
    }
    // Runs the main looper so events waiting for this account reach its lists while it is current.
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<String> accounts(List<GroupCallMember> members) {
    List<String> result = new ArrayList<>();
    for (GroupCallMember member : members) {
      result.add(member.accId);
    }
    return result;
  }

  /** Each member as "account:state". */
  public static List<String> states(List<GroupCallMember> members) {
    List<String> result = new ArrayList<>();
    for (GroupCallMember member : members) {
      result.add(member.accId + ":" + member.state);
    }
    return result;
  }

  /** A kit action given the observer of its result. */
  @SuppressWarnings("rawtypes")
  public interface Action {
    /**
     * Raw observer so one lambda can accept any result type.
     */
    void run(NEResultObserver observer);
  }

  /** Runs action and returns the one result it gives once the main thread has run. */
  @SuppressWarnings("unchecked")
  public static <T extends BaseActionResult> T result(Action action) {
    // Collects results and runs the main looper. Zero results or more than one fails the
    // assertion.
    List<T> results = new ArrayList<>();
    action.run(result -> results.add((T) result));
    idle();
    assertEquals(1, results.size());
    return results.get(0);
  }

  /** Records the RTC channel the kit joins. */
  static final class Rtc extends CallExtension {
    /**
     * Set on join and cleared on leave, so null means out of any channel.
     */
    String channel;
    long uid;

    @Override
    public int toJoinChannel(String token, String channelName, long uid) {
      this.channel = channelName;
      this.uid = uid;
      // Answers 0 without joining any engine channel.
      return 0;
    }

    @Override
    public int toLeaveChannel() {
      channel = null;
      return 0;
    }
  }

  /**
   * An inner class, so it can reach result() and share the test's looper.
   */
  final class Device {
    final String account;
    final Rtc rtc = new Rtc();
    final NEGroupCall kit;
    final GroupConfigParam config;
    final List<NEGroupCallInfo> invitations = new ArrayList<>();
    final List<String> changes = new ArrayList<>();
    final List<String> reasons = new ArrayList<>();
    final List<String> hangups = new ArrayList<>();
    final List<String> hangupReasons = new ArrayList<>();

    Device(String account, NEGroupCall kit) {
      this.account = account;
      this.kit = kit;
      // Ties the kit to this account and makes Rtc its channel extension.
      config = new GroupConfigParam.Builder().appKey(APP_KEY).currentUserAccId(account)
          .rtcCallExtension(rtc).build();
    }

    <T extends BaseActionResult> T act(Action action) {
      // Returns the one result the action produced.
      return result(action);
    }
  }

  /** Hears the kit's callbacks for the device in front. */
  final class Listener implements NEGroupIncomingCallReceiver, NEGroupCallActionObserver {
    /**
     * Callbacks are recorded for whichever device is current, since every kit's callbacks reach
     * this one listener.
     */
    @Override
    public void onReceiveGroupInvitation(NEGroupCallInfo info) {
      current.invitations.add(info);
    }

    @Override
    public void onMemberChanged(String callId, List<GroupCallMember> userList) {
      for (GroupCallMember member : userList) {
        // Each member adds one action entry and one reason entry.
        current.changes.add(member.accId + ":" + member.state + ":" + member.action);
        current.reasons.add(member.accId + ":" + member.state + ":" + member.reason);
      }
    }

    @Override
    public void onGroupCallHangup(GroupCallHangupEvent hangupEvent) {
      current.hangups.add(hangupEvent.callId);
      current.hangupReasons.add(hangupEvent.reason);
    }
  }

  @Test
  public void busyCalleeDeclinesTheNewCallWithReject() {
    // Here the busy callee's decline shows as the action "reject" in e's changes.
    Device a = device("a"), c = device("c"), e = device("e");
    switchTo(a);
    String callId = a.act(o -> a.kit.groupCall(
        new GroupCallParam.Builder().callees(c.account).build(), o)).callId;
    switchTo(c);
    c.act(o -> c.kit.groupAccept(new GroupAcceptParam(callId), o));
    switchTo(e);
    e.act(o -> e.kit.groupCall(new GroupCallParam.Builder().callees(c.account).build(), o));
    // Switching to c lets its kit receive E's call and decline it. Switching back lets e hear it.
    switchTo(c);
    switchTo(e);
    assertEquals(Arrays.asList(c.account + ":3:reject"), e.changes);
  }

  @Test
  public void hangupWhileJoiningKeepsTheDeviceOutOfTheCall() {
    Device a = device("a"), b = device("b"), d = device("d");
    switchTo(a);
    String callId = a.act(o -> a.kit.groupCall(
        new GroupCallParam.Builder().callees(b.account).build(), o)).callId;
    switchTo(d);
    List<BaseActionResult> joined = new ArrayList<>();
    // The hangup is issued before the main looper runs, so it meets the join still pending.
    d.kit.groupJoin(new GroupJoinParam(callId), joined::add);
    d.kit.groupHangup(new GroupHangupParam(callId), null);
    idle();
    // The join reports data code 30002, and d ends with no call and no channel.
    assertEquals(30002, joined.get(0).dataCode);
    assertNull(d.kit.currentGroupCallInfo());
    assertNull(d.rtc.channel);
  }

  @Test
  public void observerRemovingItselfOnHangupLeavesTheOthersHearing() {
    Device a = device("a"), b = device("b");
    switchTo(a);
    String callId = a.act(o -> a.kit.groupCall(
        new GroupCallParam.Builder().callees(b.account).build(), o)).callId;
    switchTo(b);
    b.act(o -> b.kit.groupAccept(new GroupAcceptParam(callId), o));
    List<String> heard = new ArrayList<>();
    // This observer removes itself during the hangup dispatch.
    NEGroupCallbackMgr.instance().addCallActionObserver(new NEGroupCallActionObserver() {
      @Override
      public void onMemberChanged(String id, List<GroupCallMember> userList) {}

      @Override
      public void onGroupCallHangup(GroupCallHangupEvent hangupEvent) {
        heard.add(hangupEvent.callId);
        NEGroupCallbackMgr.instance().removeCallActionObserver(this);
      }
    });
    switchTo(a);
    a.act(o -> a.kit.groupHangup(new GroupHangupParam(callId), o));
    switchTo(b);
    // It heard the hangup once, and the shared listener still heard it for b.
    assertEquals(Arrays.asList(callId), heard);
    assertEquals(Arrays.asList(callId), b.hangups);
  }
}
