// Stand-in for the WebRTC fork's EglBase14Impl: wraps an EGL14 context.
package com.netease.lava.webrtc;

import android.opengl.EGLContext;

public class EglBase14Impl {
  public static class Context implements EglBase.Context {
    private final EGLContext context;

    public Context(EGLContext context) {
      this.context = context;
    }

    @Override
    public long getNativeEglContext() {
      return context == null ? 0 : context.getNativeHandle();
    }

    @Override
    public Object getEglContext() {
      return context;
    }
  }
}
