// Part of the native RTC engine's stand-in (nertc_sdk): the media server's notice to app servers
// that a uid entered or left a channel (the room server stand-in keeps its members' RTC state by it).
package stubs.shadows.rtc;

public final class RtcChannels {
  /** Told of every entry and exit, on the thread of the engine call. */
  public interface Listener {
    void onChannel(String channel, long uid, boolean joined);
  }

  private static volatile Listener listener;

  private RtcChannels() {}

  public static synchronized void setListener(Listener l) {
    listener = l;
  }

  /** Removes l if it is still the listener. */
  public static synchronized void clearListener(Listener l) {
    if (listener == l) {
      listener = null;
    }
  }

  static void notify(String channel, long uid, boolean joined) {
    Listener l = listener;
    if (l != null) {
      l.onChannel(channel, uid, joined);
    }
  }
}
