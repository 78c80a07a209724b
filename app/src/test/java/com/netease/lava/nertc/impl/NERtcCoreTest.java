package com.netease.lava.nertc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NERtcCoreTest {
  /** Records each callback as "name:args" with the thread it arrived on. */
  static class Recorder extends AbsNERtcCallbackEx {
    final List<String> events = new CopyOnWriteArrayList<>();
    final List<Boolean> onMain = new CopyOnWriteArrayList<>();

    void add(String e) {
      events.add(e);
      onMain.add(Looper.myLooper() == Looper.getMainLooper());
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
      add("join:" + result + ":" + uid);
    }

    @Override
    public void onLeaveChannel(int result) {
      add("leave:" + result);
    }
  }

  private final NERtcEx engine = NERtcEx.getInstance();

  /** Runs the main looper until the recorder holds n events (they come from the engine's thread). */
  static void await(Recorder r, int n) throws InterruptedException {
    for (int i = 0; i < 200 && r.events.size() < n; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (r.events.size() < n) {
        Thread.sleep(10);
      }
    }
    assertTrue("events: " + r.events, r.events.size() >= n);
  }

  @After
  public void release() {
    engine.release();
  }

  @Test
  public void joinsAndLeavesWithCallbacksOnTheMainThread() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Recorder r = new Recorder();
    assertEquals(30005, engine.joinChannel("", "room", 7));

    engine.init(context, "appkey", r, new NERtcOption());
    assertEquals(0, engine.joinChannel("", "room", 7));
    await(r, 1);
    assertEquals("join:0:7", r.events.get(0));
    assertEquals(0, engine.leaveChannel());
    await(r, 2);
    assertEquals("leave:0", r.events.get(1));
    assertEquals(List.of(true, true), r.onMain);
    assertNotNull(com.netease.yunxin.lite.util.ContextUtils.getContext());
  }
}
