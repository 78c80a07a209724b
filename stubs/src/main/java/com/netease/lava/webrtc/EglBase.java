// Stand-in for the WebRTC fork's EglBase: no GL here, it only carries the shared context.
package com.netease.lava.webrtc;

public class EglBase {
  public interface Context {
    long getNativeEglContext();

    default Object getEglContext() {
      return null;
    }
  }

  public enum ConfigType { kConfigType_PLAIN, kConfigType_PIXEL_BUFFER }

  public static final int[] CONFIG_PIXEL_BUFFER = {};

  private final Context context;

  private EglBase(Context shared) {
    this.context = shared != null ? shared : () -> 0L;
  }

  // A context of its own on the default display.
  public static EglBase create() {
    android.opengl.EGLDisplay display = android.opengl.EGL14.eglGetDisplay(android.opengl.EGL14.EGL_DEFAULT_DISPLAY);
    return new EglBase(new EglBase14Impl.Context(android.opengl.EGL14.eglCreateContext(
        display, null, android.opengl.EGL14.EGL_NO_CONTEXT,
        new int[] {android.opengl.EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, android.opengl.EGL14.EGL_NONE}, 0)));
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

  /**
   * These three methods do nothing here; WebRTC's EglBase creates the surface, binds the context
   * and frees it.
   */
  public void createDummyPbufferSurface() {}

  public void makeCurrent() {}

  public void release() {}
}
