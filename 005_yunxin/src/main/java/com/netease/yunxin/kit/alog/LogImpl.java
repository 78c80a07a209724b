package com.netease.yunxin.kit.alog;

/**
 * Abstract but with no abstract methods, so it cannot be created directly yet forces no override.
 * Every method is a no-op, and anything a subclass leaves alone does nothing. DefaultALogImpl and
 * DefaultEmptyImpl both override all nine methods.
 */
abstract public class LogImpl {

  public void init(int level, String path, String namePrefix) {

  }

  public void verbose(String tag, int type, String moduleName, int threadId, String log) {

  }

  public void debug(String tag, int type, String moduleName, int threadId, String log) {

  }

  public void info(String tag, int type, String moduleName, int threadId, String log) {

  }

  public void warn(String tag, int type, String moduleName, int threadId, String log) {

  }

  public void error(String tag, int type, String moduleName, int threadId, String log) {

  }

  public void test(String tag, int type, String moduleName, int threadId, String log) {

  }


  public void flush(boolean isSync) {

  }

  public void release() {
  }
}
