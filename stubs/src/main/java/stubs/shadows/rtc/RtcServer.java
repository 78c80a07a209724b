// Stand-in for the media server behind the native RTC engine (nertc_sdk): an in-process registry of
// channels and their members, and the engine's own event thread.
package stubs.shadows.rtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

final class RtcServer {
  /** Engine callbacks come from this thread, as native callbacks come from the engine's threads. */
  static final ScheduledExecutorService EVENTS = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "nertc-engine-events");
    t.setDaemon(true);
    return t;
  });

  private static final Map<String, List<ShadowLiteEngine>> channels = new HashMap<>();
  private static final Map<String, Long> channelIds = new HashMap<>();
  private static final AtomicLong nextId = new AtomicLong(1000);

  private RtcServer() {}

  /** Runs r on the event thread; a failure is logged, as the engine logs a failed callback. */
  static void post(Runnable r) {
    EVENTS.execute(() -> {
      try {
        r.run();
      } catch (RuntimeException e) {
        android.util.Log.e("RtcServer", "engine event failed", e);
      }
    });
  }

  /** Adds the engine to the channel; returns the channel id. */
  static long enter(String channel, ShadowLiteEngine engine) {
    long id;
    synchronized (RtcServer.class) {
      channels.computeIfAbsent(channel, k -> new ArrayList<>()).add(engine);
      id = channelIds.computeIfAbsent(channel, k -> nextId.incrementAndGet());
    }
    RtcChannels.notify(channel, engine.uid(), true);
    return id;
  }

  static void exit(String channel, ShadowLiteEngine engine) {
    synchronized (RtcServer.class) {
      List<ShadowLiteEngine> members = channels.get(channel);
      if (members == null || !members.remove(engine)) {
        return;
      }
      if (members.isEmpty()) {
        channels.remove(channel);
        channelIds.remove(channel);
      }
    }
    RtcChannels.notify(channel, engine.uid(), false);
  }

  /** The other engines in the channel. */
  static synchronized List<ShadowLiteEngine> peers(String channel, ShadowLiteEngine self) {
    List<ShadowLiteEngine> out = new ArrayList<>();
    for (ShadowLiteEngine e : channels.getOrDefault(channel, new ArrayList<>())) {
      if (e != self) {
        out.add(e);
      }
    }
    return out;
  }

  /** Every engine in a channel. */
  static synchronized List<ShadowLiteEngine> joined() {
    List<ShadowLiteEngine> out = new ArrayList<>();
    channels.values().forEach(out::addAll);
    return out;
  }

  static synchronized boolean uidTaken(String channel, long uid) {
    for (ShadowLiteEngine e : channels.getOrDefault(channel, new ArrayList<>())) {
      if (e.uid() == uid) {
        return true;
      }
    }
    return false;
  }

  static long newUid() {
    return nextId.incrementAndGet();
  }

  static synchronized void reset() {
    channels.clear();
    channelIds.clear();
  }
}
