// Stand-in for the WebRTC fork's EglBase10Impl: wraps an EGL10 context.
package com.netease.lava.webrtc;

public class EglBase10Impl {
  public static class Context implements EglBase.Context {
    private final javax.microedition.khronos.egl.EGLContext context;

    public Context(javax.microedition.khronos.egl.EGLContext context) {
      this.context = context;
    }

    @Override
    public long getNativeEglContext() {
      return 0;
    }

    @Override
    public Object getEglContext() {
      return context;
    }
  }
}
