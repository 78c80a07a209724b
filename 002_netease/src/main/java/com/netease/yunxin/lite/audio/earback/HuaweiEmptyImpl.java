/*
 * No-op IHardwareEarback: it reports ear back as unsupported and answers start, stop and volume
 * with 30004, the same code HuaweiEarBackImpl returns when its karaoke feature is missing.
 */
package com.netease.yunxin.lite.audio.earback;

import android.content.Context;

import com.netease.lava.webrtc.voiceengine.IHardwareEarback;

public class HuaweiEmptyImpl implements IHardwareEarback {
  private static final String TAG = "HardwareEarBack-Empty";

  private static HuaweiEmptyImpl sInstance;

  /**
   * Lazily creates one shared instance, locking on HuaweiEarBackImpl's class object. The context
   * is ignored, so null is accepted.
   */
  public static HuaweiEmptyImpl getInstance(Context context) {
    if (sInstance == null) {
      synchronized (HuaweiEarBackImpl.class) {
        if (sInstance == null) {
          sInstance = new HuaweiEmptyImpl(context);
        }
      }
    }

    return sInstance;
  }

  private HuaweiEmptyImpl(Context context) {
  }

  @Override
  public boolean isEarBackSupported() {
    return false;
  }

  @Override
  public int setEarBackVolume(int volume) {
    return 30004;
  }

  @Override
  public int startHardwareEarBack() {
    return 30004;
  }

  @Override
  public int stopHardwareEarBack() {
    return 30004;
  }
}
