/*
 * Declares static native entry points for setting up the logger, writing one record per level,
 * flushing and releasing. The JVM links them to native code only after a library providing them is
 * loaded.
 */
package com.netease.yunxin.kit.alog;

public final class ALogInner {

  /**
   * Package-private, so only classes in this package, such as DefaultALogImpl, can call these.
   */
  static native void init(int level, String path, String namePrefix);

  static native void verbose(String tag, int type, String moduleName, int threadId, String log);

  static native void debug(String tag, int type, String moduleName, int threadId, String log);

  static native void info(String tag, int type, String moduleName, int threadId, String log);

  static native void warn(String tag, int type, String moduleName, int threadId, String log);

  static native void error(String tag, int type, String moduleName, int threadId, String log);

  static native void test(String tag, int type, String moduleName, int threadId, String log);

  static native void flush(boolean isSync);

  static native void release();
}
