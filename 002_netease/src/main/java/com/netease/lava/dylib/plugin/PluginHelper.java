/*
 * Keeps one process-wide native instance address: while none is stored, setInstanceAddrPtr stores
 * the given value and returns 0; once one is stored, it keeps it and returns it.
 */
package com.netease.lava.dylib.plugin;

import com.netease.lava.webrtc.Logging;

public class PluginHelper {
  static Object getClassLoader() {
    return PluginHelper.class.getClassLoader();
  }

  static long staticPtr = 0;
  public static long setInstanceAddrPtr(long ptr) {
    Logging.i("Robin PluginHelper ", "setInstanceAddrPtr: "+ptr);
    if (staticPtr==0) {
      staticPtr = ptr;
      return 0;
    } else {
      return staticPtr;
    }

  }

  public static long getInstanceAddrPtr() {
    Logging.i("Robin PluginHelper ", "getInstanceAddrPtr： "+staticPtr);
    return staticPtr;
  }
}
