/*
 * Forwards each logging call to the matching native method in ALogInner. When a native call
 * throws, for example because its library never loaded, the catch keeps the caller running. Record
 * methods then write the message to android.util.Log at the matching level instead. init loads two
 * libraries, the C++ runtime and then yx_alog, before calling native init.
 */
package com.netease.yunxin.kit.alog;

import android.util.Log;

class DefaultALogImpl extends LogImpl {
  @Override
  public void init(int level, String path, String namePrefix) {
    try {
      // A load failure skips ALogInner.init and is only logged. Later native calls then throw, and
      // each one takes its fallback path.
      System.loadLibrary("c++_shared");
      System.loadLibrary("yx_alog");
      ALogInner.init(level, path, namePrefix);
    } catch (Throwable e) {
      Log.e("ALogInner", "init alog inner error, " + e);
    }
  }

  @Override
  public void verbose(String tag, int type, String moduleName, int threadId, String log) {
    try {
      ALogInner.verbose(tag, type, moduleName, threadId, log);
    } catch (Throwable e) {
      // The fallback keeps only tag and log; type, moduleName and threadId are dropped.
      Log.v(tag, log);
    }
  }

  @Override
  public void debug(String tag, int type, String moduleName, int threadId, String log) {
    try {
      ALogInner.debug(tag, type, moduleName, threadId, log);
    } catch (Throwable e) {
      Log.d(tag, log);

    }
  }

  @Override
  public void info(String tag, int type, String moduleName, int threadId, String log) {
    try {
      ALogInner.info(tag, type, moduleName, threadId, log);
    } catch (Throwable e) {
      Log.i(tag, log);
    }
  }

  @Override
  public void warn(String tag, int type, String moduleName, int threadId, String log) {
    try {
      ALogInner.warn(tag, type, moduleName, threadId, log);
    } catch (Throwable e) {
      Log.w(tag, log);
    }
  }

  @Override
  public void error(String tag, int type, String moduleName, int threadId, String log) {
    try {
      ALogInner.error(tag, type, moduleName, threadId, log);
    } catch (Throwable e) {
      Log.e(tag, log);
    }
  }

  @Override
  public void test(String tag, int type, String moduleName, int threadId, String log) {
    try {
      ALogInner.test(tag, type, moduleName, threadId, log);
    } catch (Throwable e) {
      // android.util.Log has no test level, so test records fall back to info.
      Log.i(tag, log);
    }
  }


  @Override
  public void flush(boolean isSync) {
    try {
      ALogInner.flush(isSync);
    } catch (Throwable e) {
      // flush and release have no message to fall back to, so a failure is only logged.
      Log.e("ALogInner", "flush," + e);
    }
  }

  @Override
  public void release() {
    try {
      ALogInner.release();
    } catch (Throwable e) {
      Log.e("ALogInner", "release," + e);
    }
  }
}
