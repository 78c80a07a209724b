// Stand-in for the WebRTC fork's Logging (native in the engine): writes to android.util.Log.
package com.netease.lava.webrtc;

import android.util.Log;

public class Logging {
  public enum Severity { LS_VERBOSE, LS_SENSITIVE, LS_DETAIL_INFO, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

  private static volatile Severity minSeverity = Severity.LS_INFO;

  /**
   * Sets only this stub's android.util.Log threshold; WebRTC's version sets the native log level.
   */
  public static void enableLogToDebugOutput(Severity severity) {
    minSeverity = severity;
  }

  private static boolean on(Severity s) {
    return s.ordinal() >= minSeverity.ordinal() && minSeverity != Severity.LS_NONE;
  }

  public static void d(String tag, String msg) {
    if (on(Severity.LS_DETAIL_INFO)) Log.d(tag, msg);
  }

  public static void i(String tag, String msg) {
    if (on(Severity.LS_INFO)) Log.i(tag, msg);
  }

  public static void w(String tag, String msg) {
    if (on(Severity.LS_WARNING)) Log.w(tag, msg);
  }

  public static void e(String tag, String msg) {
    if (on(Severity.LS_ERROR)) Log.e(tag, msg);
  }

  public static void e(String tag, String msg, Throwable e) {
    if (on(Severity.LS_ERROR)) Log.e(tag, msg, e);
  }
}
