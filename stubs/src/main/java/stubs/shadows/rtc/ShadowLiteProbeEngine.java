// Stand-in for the native half of com.netease.yunxin.lite.LiteProbeEngine (nertc_sdk): a last-mile
// probe that measures the loopback path here and reports quality and result from the event thread.
package stubs.shadows.rtc;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.netease.yunxin.lite.LiteProbeEngine", isInAndroidSdk = false)
public class ShadowLiteProbeEngine {
  private static final String MODEL = "com.netease.yunxin.lite.model.";
  private Object sink;
  private volatile int state;

  void attach(Object sink) {
    this.sink = sink;
  }

  void stop() {
    state = 0;
  }

  @Implementation
  protected int startProbe(@ClassName(MODEL + "LiteSDKProbeConfig") Object config) {
    boolean up = ReflectionHelpers.getField(config, "upLink");
    boolean down = ReflectionHelpers.getField(config, "downLink");
    long upBitrate = ReflectionHelpers.getField(config, "expectedUpLinkBitrate");
    long downBitrate = ReflectionHelpers.getField(config, "expectedDownLinkBitrate");
    state = 1;
    RtcServer.post(() -> {
      if (state == 0) {
        return;
      }
      long start = System.nanoTime();
      // Nothing is lost on the loopback path: quality 1 (excellent).
      ShadowLiteEngine.emitTo(sink, "onProbeNetworkQuality", 1);
      // The rtt here is only how long the quality callback took on this thread. A real last-mile
      // probe reports the network round trip it measured.
      long rtt = (System.nanoTime() - start) / 1_000_000;
      try {
        ClassLoader cl = sink.getClass().getClassLoader();
        Object result = ReflectionHelpers.callConstructor(Class.forName(MODEL + "LiteSDKProbeResult", true, cl));
        ReflectionHelpers.setField(result, "type", 1); // complete
        ReflectionHelpers.setField(result, "rtt", rtt);
        if (up) {
          ReflectionHelpers.setField(result, "upLinkResult", link(cl, upBitrate / 1000));
        }
        if (down) {
          ReflectionHelpers.setField(result, "downLinkResult", link(cl, downBitrate / 1000));
        }
        ShadowLiteEngine.emitTo(sink, "onProbeResult", result);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      state = 0;
    });
    return 0;
  }

  /** One direction: no loss, no jitter, the whole expected bit rate (kbps) available. */
  private static Object link(ClassLoader cl, long kbps) throws ReflectiveOperationException {
    Object link = ReflectionHelpers.callConstructor(Class.forName(MODEL + "LiteSDKProbeResultOfLink", true, cl));
    ReflectionHelpers.setField(link, "availableBandwidth", kbps);
    return link;
  }

  @Implementation
  protected int stopProbe() {
    state = 0;
    return 0;
  }

  @Implementation
  protected int getConnectionState() {
    return state;
  }
}
