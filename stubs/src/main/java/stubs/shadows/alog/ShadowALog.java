// Stand-in for the native methods of com.netease.yunxin.kit.alog.ALog (native library yx_alog): they go to YxAlog.
package stubs.shadows.alog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.netease.yunxin.kit.alog.ALog")
public class ShadowALog {
  @Implementation
  protected static void init(int level, String path, String prefix) {
    YxAlog.init(level, path, prefix);
  }

  @Implementation
  protected static void release() {
    YxAlog.release();
  }

  @Implementation
  protected static void flush(boolean sync) {
    // The sync flag is ignored in this stub, so every flush writes the buffered lines to the file
    // before returning.
    YxAlog.flush();
  }

  @Implementation
  protected static void verbose(String tag, int type, String moduleName, int tid, String log) {
    YxAlog.write(0, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void debug(String tag, int type, String moduleName, int tid, String log) {
    YxAlog.write(1, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void info(String tag, int type, String moduleName, int tid, String log) {
    YxAlog.write(2, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void warn(String tag, int type, String moduleName, int tid, String log) {
    YxAlog.write(3, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void error(String tag, int type, String moduleName, int tid, String log) {
    YxAlog.write(4, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void test(String tag, int type, String moduleName, int tid, String log) {
    YxAlog.write(5, tag, type, moduleName, tid, log);
  }
}
