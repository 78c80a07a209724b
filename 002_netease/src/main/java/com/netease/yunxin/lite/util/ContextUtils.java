/*
 * Holds the application context for the whole process, together with rendering and capture
 * switches that native code sets and reads through static methods. setContext must run before any
 * getter that uses the context, because those getters dereference gContext directly. Other methods
 * report the app's visibility from this process's own memory state, derive a local file name from
 * an app key, and pass the choice of capture frame rate to VideoCompatHelper.
 */
package com.netease.yunxin.lite.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.VideoCompatHelper;

@Keep
public class ContextUtils {

  private static final String TAG = "ContextUtils";

  /**
   * Only the application context is stored, and it outlives any activity or service that is passed
   * in.
   */
  @SuppressLint("StaticFieldLeak")
  private static volatile Context gContext = null;
  private static boolean gDebug = false; // 调试开关
  private static volatile boolean useGlFinish = false; // 是否需要调用glFinish
  private static volatile boolean useAdaptThread = false;

  private static volatile boolean useCaptureFormatConvert = false; // 摄像头格式是否w\h可以转换

  private static volatile boolean useGPUBaseProcess = false;

  private static volatile boolean isGPUCopyBlackList = false;

  public static void setDebug(boolean on) {
    gDebug = on;
  }

  public static boolean getDebug() {
    return gDebug;
  }

  @CalledByNative
  public static Context getContext() {
    return gContext;
  }

  @CalledByNative
  public static void setContext(Context context) {
    Logging.i(TAG, "setContext: " + context);
    if (context == null) {
      throw new IllegalArgumentException("context is null");
    }
    // This class and the webrtc ContextUtils both receive the application context, so the two
    // holders stay in step.
    gContext = context.getApplicationContext();
    Logging.i(TAG, "application context: " + gContext);
    com.netease.lava.webrtc.ContextUtils.initialize(context.getApplicationContext());
  }

  @CalledByNative
  public static String getExternalFilesDir(String path) {
    return gContext.getExternalFilesDir(path).getAbsolutePath();
  }

  @CalledByNative
  public static String getPackageName() {
    return gContext.getPackageName();
  }

  @CalledByNative
  public static String getCompatLocalFileName(String appKey) {
    // Null, empty and whitespace-only keys all give null.
    if (appKey == null || appKey.trim().length() == 0) {
      return null;
    } else {
      // The prefix is the first length/5 characters: a 12-character key keeps 2 of them, and a key
      // shorter than 5 keeps none, so the name starts with "_". hashCode/3 can never be
      // Integer.MIN_VALUE, so Math.abs always gives a non-negative number.
      return appKey.substring(0, appKey.length() / 5) +
          "_" +
          Math.abs(appKey.hashCode() / 3);
    }
  }

  @CalledByNative
  public static boolean isUseGlFinish() {
    return useGlFinish;
  }

  @CalledByNative
  public static void setUseGlFinish(boolean isUse) {
    useGlFinish = isUse;
  }

  @CalledByNative
  public static boolean isUseCaptureFormatConvert() {
    return useCaptureFormatConvert;
  }

  @CalledByNative
  public static boolean isUseGPUBaseProcess() {
    return useGPUBaseProcess;
  }

  @CalledByNative
  public static void setUseCaptureFormatConvert(boolean formatConvert) {
    Logging.d(TAG, " useCaptureFormatConvert " + formatConvert);
    useCaptureFormatConvert = formatConvert;
  }

  @CalledByNative
  public static void SetUseGPUBaseProcess(boolean useGPUBaseProcess) {
    Logging.d(TAG, " useGPUBaseProcess " + useGPUBaseProcess);
    ContextUtils.useGPUBaseProcess = useGPUBaseProcess;
  }

  @CalledByNative
  public static int findBestFpsForCapture(String fpsCompat, int weight, int height) {
    return VideoCompatHelper.findBestFpsForCapture(fpsCompat, weight, height);
  }

  /**
   * 判断程序是否在前台运行
   */
  @CalledByNative
  public static int appIsRunForeground() {
    ActivityManager.RunningAppProcessInfo mAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
    try {
      // getMyMemoryState fills in the info for the calling process. Any exception maps to -1, so
      // native code can tell "unknown" apart from "background" (0).
      ActivityManager.getMyMemoryState(mAppProcessInfo);
    } catch (Exception e) {
      return -1;
    }
    // Visible importance also counts as 1, so only lower importance values give 0.
    return (mAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
        mAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) ? 1 : 0;
  }

  /**
   * 判断程序是否在前台服务运行中
   */

  @CalledByNative
  public static boolean foregroundServiceState() {
    ActivityManager.RunningAppProcessInfo mAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
    try {
      ActivityManager.getMyMemoryState(mAppProcessInfo);
    } catch (Exception e) {
      return false;
    }

    // IMPORTANCE_FOREGROUND_SERVICE was added in API 23, so older releases always report false.
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return false;

    return (mAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE);
  }

  public static boolean isUseAdaptThread() {
    return useAdaptThread;
  }

  @CalledByNative
  public static void setUseAdaptThread(boolean isUse) {
    useAdaptThread = isUse;
  }

  public static boolean isGPUCopyBlackList() {
    return isGPUCopyBlackList;
  }

  @CalledByNative
  public static void setGPUCopyBlackList(boolean useBlackList) {
    Logging.d(TAG, " isGPUCopyBlackList " + useBlackList);
    isGPUCopyBlackList = useBlackList;
  }
}
