/*
 * Forwards call-state and foreground changes to a native observer, which is identified by a
 * handle. Native code creates this object, may later replace the handle through setNativeObserver,
 * and receives events through the two native callbacks. A read-write lock keeps a handle swap from
 * overlapping a callback that is in progress.
 */
package com.netease.yunxin.lite.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
class DeviceStateObserver extends PhoneStateListener implements ForegroundMonitor.Observer {

  private static final String TAG = "DeviceStateObserver";

  private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
  private long mNativeObserver;

  @CalledByNative
  private static DeviceStateObserver create(long nativeObserver) {
    Logging.i(TAG, "create: " + Long.toHexString(nativeObserver));
    // The object is built on the UI thread, and this call blocks until that is done.
    // PhoneStateListener delivers its callbacks on the looper of the thread that constructs it.
    return ThreadUtils.runOnUiThreadBlocking(() -> new DeviceStateObserver(nativeObserver));
  }

  private DeviceStateObserver(long nativeObserver) {
    Logging.i(TAG, "constructor, native observer:0x" + Long.toHexString(nativeObserver));
    mNativeObserver = nativeObserver;
  }

  @Override
  public void onCallStateChanged(int state, String incomingNumber) {
    Logging.i(TAG, "onCallStateChanged: " + state);
    super.onCallStateChanged(state, incomingNumber);
    // Telephony states map to native codes as follows: idle is 0, off-hook is 2, ringing is 3. Any
    // other state stays 0.
    int liteState = 0;
    switch (state) {
      case TelephonyManager.CALL_STATE_IDLE:
        Logging.i(TAG, "PhoneState Listener , call idle: " + incomingNumber);
        liteState = 0;
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        Logging.i(TAG, "PhoneState Listener , off hook : " + incomingNumber);
        liteState = 2;
        break;
      case TelephonyManager.CALL_STATE_RINGING:
        Logging.i(TAG, "PhoneState Listener , ringing : " + incomingNumber);
        liteState = 3;
        break;
    }
    // Callbacks share the read lock, so several can run at once, while the write lock in
    // setNativeObserver waits until they have all finished.
    mReadWriteLock.readLock().lock();
    onCallStateChanged(mNativeObserver, liteState);
    mReadWriteLock.readLock().unlock();
  }

  @Override
  public void onForegroundChanged(boolean isForeground) {
    Logging.i(TAG, "onForegroundChanged: " + isForeground);
    mReadWriteLock.readLock().lock();
    onForegroundChanged(mNativeObserver, isForeground);
    mReadWriteLock.readLock().unlock();
  }

  @CalledByNative
  private void setNativeObserver(long nativeObserver) {
    Logging.i(TAG, "setNativeObserver:0x" + Long.toHexString(nativeObserver));
    // Because this lock is exclusive, no callback is still using the old handle once the write
    // completes.
    mReadWriteLock.writeLock().lock();
    mNativeObserver = nativeObserver;
    mReadWriteLock.writeLock().unlock();
  }

  private native void onForegroundChanged(long observer, boolean isForeground);

  private native void onCallStateChanged(long observer, int state);
}
