// Stand-in for the log functions of the native library xkit_base_ffi (XKitLog's externals): keeps the level and
// file given at init and appends each line at or above the level to <path>/<prefix>_<yyyyMMdd>.log (flushed per
// line); before init the lines go to logcat.
package stubs.shadows.xkit;

import android.util.Log;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.netease.yunxin.kit.xkitbase.XKitLog")
public class ShadowXKitLog {
  private static int level;
  private static Writer writer;

  @Implementation
  protected static synchronized void init(int minLevel, String path, String prefix) {
    level = minLevel;
    new File(path).mkdirs();
    String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    try {
      if (writer != null) {
        writer.close();
      }
      writer = new FileWriter(new File(path, prefix + "_" + day + ".log"), true);
    } catch (IOException e) {
      writer = null;
      Log.e("xkit_base_ffi", "cannot open log file in " + path + ": " + e);
    }
  }

  private static synchronized void write(int lineLevel, String tag, int type, String module, int tid, String log) {
    if (lineLevel < level) {
      return;
    }
    if (writer == null) {
      Log.println(lineLevel + Log.VERBOSE, tag, log);
      return;
    }
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    try {
      writer.write("[" + "VDIWE".charAt(lineLevel) + "][" + time + "][" + tid + "][" + module + "][" + tag + "]"
          + (type == 1 ? "[API] " : " ") + log + "\n");
      writer.flush();
    } catch (IOException e) {
      Log.e("xkit_base_ffi", "write failed: " + e);
    }
  }

  @Implementation
  protected static void verbose(String tag, int type, String moduleName, int tid, String log) {
    write(0, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void debug(String tag, int type, String moduleName, int tid, String log) {
    write(1, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void info(String tag, int type, String moduleName, int tid, String log) {
    write(2, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void warn(String tag, int type, String moduleName, int tid, String log) {
    write(3, tag, type, moduleName, tid, log);
  }

  @Implementation
  protected static void error(String tag, int type, String moduleName, int tid, String log) {
    write(4, tag, type, moduleName, tid, log);
  }
}
