// Stand-in for the WebRTC fork's EglBase: no GL here, it only carries the shared context.
package com.netease.lava.webrtc;

public class EglBase {
  public interface Context {
    long getNativeEglContext();
  }

  public enum ConfigType { kConfigType_PLAIN, kConfigType_PIXEL_BUFFER }

  public static final int[] CONFIG_PIXEL_BUFFER = {};

  private final Context context;

  private EglBase(Context shared) {
    this.context = shared != null ? shared : () -> 0L;
  }

  public static EglBase create(ConfigType type) {
    return new EglBase(null);
  }

  public static EglBase create(Context shared, ConfigType type) {
    return new EglBase(shared);
  }

  public static EglBase create(Context shared, int[] config) {
    return new EglBase(shared);
  }

  public Context getEglBaseContext() {
    return context;
  }

  public void createDummyPbufferSurface() {}

  public void makeCurrent() {}

  public void release() {}
}
