// Stand-in for the native log library yx_alog (libyx_alog.so), shared by ShadowALog and ShadowALogInner:
// keeps the level, folder and file prefix given at init and appends one line per call to
// <path>/<prefix>_<yyyyMMdd>.log, buffered until flush/release; before init the lines go to logcat.
package stubs.shadows.alog;

import android.util.Log;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class YxAlog {
  private static final String LEVELS = "VDIWET";
  private static final int TEST = 5;
  private static int level;
  private static BufferedWriter writer;

  private YxAlog() {}

  public static synchronized void init(int minLevel, String path, String prefix) {
    release();
    level = minLevel;
    File dir = new File(path);
    dir.mkdirs();
    String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    try {
      writer = new BufferedWriter(new FileWriter(new File(dir, prefix + "_" + day + ".log"), true));
    } catch (IOException e) {
      Log.e("yx_alog", "cannot open log file in " + path + ": " + e);
    }
  }

  public static synchronized void write(int lineLevel, String tag, int type, String module, int tid, String log) {
    if (lineLevel < level && lineLevel != TEST) {
      return;
    }
    if (writer == null) {
      // With no open file, the line goes to logcat at priority min(level, 4) plus VERBOSE (2):
      // info (2) logs as INFO (4), and test (5) logs as ERROR (6).
      Log.println(Math.min(lineLevel, 4) + Log.VERBOSE, tag, log);
      return;
    }
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    try {
      writer.write("[" + LEVELS.charAt(lineLevel) + "][" + time + "][" + tid + "][" + module + "][" + tag + "]"
          + (type == 1 ? "[API] " : " ") + log);
      writer.newLine();
    } catch (IOException e) {
      Log.e("yx_alog", "write failed: " + e);
    }
  }

  public static synchronized void flush() {
    try {
      if (writer != null) {
        writer.flush();
      }
    } catch (IOException e) {
      Log.e("yx_alog", "flush failed: " + e);
    }
  }

  public static synchronized void release() {
    try {
      if (writer != null) {
        writer.close();
      }
    } catch (IOException e) {
      Log.e("yx_alog", "close failed: " + e);
    }
    writer = null;
  }
}
