/*
 * Prepares the native SDK for a Unity host. It stores the application context, loads the core
 * nertc-c-sdk library and then the feature libraries, and sends native logging to debug output.
 * Once a call has succeeded, later calls return at once.
 */
package com.netease.yunxin.lite.unity;

import android.content.Context;
import android.util.Log;

import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.NativeLibLoader;

@Keep
public class UnityUtility {

  private static final String TAG = "UnityUtility";

  private static volatile boolean sInitialized = false;

  @Keep
  public static synchronized void initialize(Context context) {
    Log.i(TAG, "initialize, context:" + context);
    if (context == null) {
      throw new NullPointerException("context is null");
    }
    if (sInitialized) {
      return;
    }
    // The context is stored before any loading, so it stays set even if the core library then
    // fails to load.
    ContextUtils.setContext(context);

    Log.i(TAG, "Loading library nertc-c-sdk level:" + Logging.Severity.LS_INFO);
    try {
      System.loadLibrary("nertc-c-sdk");
      Log.i(TAG, "Loaded library nertc-c-sdk");
    } catch (UnsatisfiedLinkError e) {
      Log.e(TAG, "Failed to load native library nertc-c-sdk", e);
      // Returning here leaves sInitialized false, so a later call retries the whole sequence.
      return;
    }

    NativeLibLoader.loadLibrary("NERtcFaceDetect");
    NativeLibLoader.loadLibrary("NERtcBeauty");
    NativeLibLoader.loadLibrary("NERtcPersonSegment");
    NativeLibLoader.loadLibrary("NERtcFaceEnhance");
    NativeLibLoader.loadLibrary("NERtcVideoDenoise");
    NativeLibLoader.loadLibrary("NERtcSuperResolution");
    NativeLibLoader.loadLibrary("NERtcnn");
    NativeLibLoader.loadLibrary("NERtcAiHowling");
    NativeLibLoader.loadLibrary("NERtcAiDenoise");
    NativeLibLoader.loadLibrary("NERtcAudio3D");
    Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
    Log.i(TAG, "initialized");
    // The flag is set last, so it only turns true once every step above has run.
    sInitialized = true;
  }
}
