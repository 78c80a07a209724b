/*
 * Logs without any native code. Each record goes straight to android.util.Log at the matching
 * level, with test mapped to info. init, flush and release only write an error-level line showing
 * their arguments.
 */
package com.netease.yunxin.kit.alog;

import android.util.Log;

class DefaultEmptyImpl extends LogImpl {
  @Override
  public void init(int level, String path, String namePrefix) {
    // Error level, like the flush and release notices, so these lines appear even when Logcat
    // hides lower levels.
    Log.e("DefaultEmptyImpl",
        "init with DefaultEmptyImpl, path is " + path + ", level is " + level + ", namePrefix is "
            + namePrefix);
  }

  @Override
  public void verbose(String tag, int type, String moduleName, int threadId, String log) {
    // String.valueOf passes a null tag as the text "null". The message gets the module as a
    // prefix: moduleName "im" with log "ok" gives "im:ok". type and threadId are ignored.
    Log.v(String.valueOf(tag), moduleName + ":" + log);
  }

  @Override
  public void debug(String tag, int type, String moduleName, int threadId, String log) {
    Log.d(String.valueOf(tag), moduleName + ":" + log);

  }

  @Override
  public void info(String tag, int type, String moduleName, int threadId, String log) {
    Log.i(String.valueOf(tag), moduleName + ":" + log);
  }

  @Override
  public void warn(String tag, int type, String moduleName, int threadId, String log) {
    Log.w(String.valueOf(tag), moduleName + ":" + log);
  }

  @Override
  public void error(String tag, int type, String moduleName, int threadId, String log) {
    Log.e(String.valueOf(tag), moduleName + ":" + log);
  }

  @Override
  public void test(String tag, int type, String moduleName, int threadId, String log) {
    Log.i(String.valueOf(tag), moduleName + ":" + log);
  }


  @Override
  public void flush(boolean isSync) {
    Log.e("DefaultEmptyImpl", "flush with DefaultEmptyImpl, isSync is " + isSync);
  }

  @Override
  public void release() {
    Log.e("DefaultEmptyImpl", "release with DefaultEmptyImpl");
  }
}
