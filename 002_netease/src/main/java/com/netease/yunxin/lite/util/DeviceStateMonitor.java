/*
 * Starts and stops device-state monitoring for native code. Call-state events come through the
 * telephony service, but only when the phone-state permission is held. App foreground changes come
 * through ForegroundMonitor on a dedicated handler thread. All state is kept in static fields, so
 * every start and stop call shares one telephony registration and one thread.
 */
package com.netease.yunxin.lite.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
class DeviceStateMonitor {

  private static final String TAG = "DeviceStateMonitor";

  private static TelephonyManager mTelephonyManager;

  private static HandlerThread mThread;
  private static Handler mHandler;

  @CalledByNative
  private static void startMonitor(DeviceStateObserver observer) {
    Logging.i(TAG, "startMonitor");
    if (SystemPermissionUtils.checkReadPhoneState(ContextUtils.getContext())) {
      // Registration happens only while no manager is held, so a second start keeps the first
      // listener.
      if (mTelephonyManager == null) {
        mTelephonyManager = (TelephonyManager) ContextUtils.getContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(observer, PhoneStateListener.LISTEN_CALL_STATE);
      }
    }

    if (mThread == null) {
      mThread = new HandlerThread(TAG);
      mThread.start();
      mHandler = new Handler(mThread.getLooper());
    }
    ForegroundMonitor.getInstance().startMonitor(mHandler);
    ForegroundMonitor.getInstance().addObserver(observer);
  }

  @CalledByNative
  private static void stopMonitor(DeviceStateObserver observer) {
    Logging.i(TAG, "stopMonitor");
    ForegroundMonitor.getInstance().removeObserver(observer);
    ForegroundMonitor.getInstance().stopMonitor();

    // The looper is quit before the join, and the join waits at most 200 ms for the thread to end.
    if (mThread != null) {
      LooperUtils.quitSafely(mHandler);
      mHandler = null;
      try {
        mThread.join(200);
        mThread = null;
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    if (mTelephonyManager != null && observer != null) {
      // LISTEN_NONE unregisters the listener, so the observer passed here must be the same one
      // given to startMonitor.
      mTelephonyManager.listen(observer, PhoneStateListener.LISTEN_NONE);
      mTelephonyManager = null;
    }
  }
}
