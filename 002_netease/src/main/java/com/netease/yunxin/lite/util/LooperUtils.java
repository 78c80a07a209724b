/*
 * Helpers that stop a handler's looper; each one ignores a null argument.
 */
package com.netease.yunxin.lite.util;

import android.os.Handler;
import android.os.Looper;

public class LooperUtils {

  public static void quit(Handler handler) {
    if (handler != null) {
      try {
        // Posting quit, rather than calling it directly, lets messages already queued ahead of it
        // run first.
        handler.post(handler.getLooper()::quit);
      } catch (Exception e) {
        // ignore
      }
    }
  }

  public static void quitSafely(Handler handler) {
    if (handler != null) {
      // quitSafely, available from API 18, still delivers messages that are already due. Older
      // releases fall back to quit, which drops them.
      if (Compatibility.runningOnJellyBeanMR2OrHigher()) {
        handler.getLooper().quitSafely();
      } else {
        handler.getLooper().quit();
      }
    }
  }

  public static void quitSafely(Looper looper) {
    if (looper != null) {
      if (Compatibility.runningOnJellyBeanMR2OrHigher()) {
        looper.quitSafely();
      } else {
        looper.quit();
      }
    }
  }
}
