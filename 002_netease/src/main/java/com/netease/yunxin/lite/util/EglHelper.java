/*
 * EGL utilities for native code. It wraps an EGL10 context, an EGL14 context or an EglBase as an
 * EglBase.Context, creates EglBase instances, reads the native context handle, and releases bases.
 * Creation failures are logged and returned as null, and getNativeHandle returns 0 for missing
 * objects, so native callers must check those values rather than catch exceptions.
 */
package com.netease.yunxin.lite.util;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10Impl;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
class EglHelper {

  private static final String TAG = "EglHelper";

  @CalledByNative
  private static EglBase.Context getEglBaseContext(Object context) {
    // EGL14 contexts are tested first, then EGL10, then EglBase. Anything else, including null,
    // gives null.
    if (context instanceof EGLContext) {
      return new EglBase14Impl.Context((EGLContext) context);
    } else if (context instanceof javax.microedition.khronos.egl.EGLContext) {
      return new EglBase10Impl.Context((javax.microedition.khronos.egl.EGLContext) context);
    } else {
      if (context instanceof EglBase) {
        return ((EglBase) context).getEglBaseContext();
      } else {
        return null;
      }
    }
  }

  @CalledByNative
  private static EglBase createEglBase() {
    EglBase eglBase = null;
    try {
      eglBase = EglBase.create(EglBase.ConfigType.kConfigType_PLAIN);
    } catch (Exception e) {
      Logging.e(TAG, "Failed to create EglBase: " + e.getMessage());
    }
    return eglBase;
  }

  /**
   * Leaves the new context current on the calling thread with a dummy pbuffer surface. Returns
   * null if any step of the setup throws.
   */
  @CalledByNative
  private static EglBase createEglBaseWithPixelBuffer(EglBase.Context eglContext) {
    EglBase eglBase = null;
    try {
      eglBase = EglBase.create(eglContext, EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
      eglBase.createDummyPbufferSurface();
      eglBase.makeCurrent();
    } catch (Exception e) {
      Logging.e(TAG, "Failed to create EglBase with context: " + e.getMessage());
      // If the base was created but the surface or makeCurrent step threw, it is released here, so
      // a partly set-up context is not kept.
      if (eglBase != null) {
        eglBase.release();
        eglBase = null;
      }
    }
    return eglBase;
  }

  @CalledByNative
  private static long getNativeHandle(EglBase eglBase) {
    if (eglBase == null) {
      Logging.w(TAG, "eglBase is null");
      return 0L;
    }
    if (eglBase.getEglBaseContext() == null) {
      Logging.w(TAG, "eglBase.getEglBaseContext() is null");
      return 0L;
    }
    return eglBase.getEglBaseContext().getNativeEglContext();
  }

  @CalledByNative
  private static void release(EglBase eglBase) {
    if (eglBase != null) {
      eglBase.release();
    }
  }

  @CalledByNative
  private static void glFinish() {
    // Blocks until every GL command issued on the current thread's context has completed.
    GLES20.glFinish();
  }
}
