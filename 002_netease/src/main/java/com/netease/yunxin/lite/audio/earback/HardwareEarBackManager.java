/*
 * Native code drives hardware in-ear monitoring ("ear back") through this class. The constructor
 * picks one IHardwareEarback implementation: the Huawei one only when the brand or manufacturer
 * contains "huawei" and the HwAudioKit class can be loaded, otherwise the empty one, which reports
 * no support. The query, volume and enable calls all forward to that one instance.
 */
package com.netease.yunxin.lite.audio.earback;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.voiceengine.IHardwareEarback;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.ContextUtils;

@Keep // JNI回调函数所在类需要增加该注解
public class HardwareEarBackManager {
  private static final String TAG = "HardwareEarBackManager";

  private final IHardwareEarback hardwareEarBack;

  @CalledByNative
  public HardwareEarBackManager() {
    Context context = ContextUtils.getContext();
    hardwareEarBack = createHardwareEarBackInstance(context);
    Logging.i(TAG, "hardwareEarBack: " + hardwareEarBack);
  }

  @CalledByNative
  public boolean isEarBackSupported() {
    return hardwareEarBack.isEarBackSupported();
  }

  @CalledByNative
  public int setEarBackVolume(int volume) {
    return hardwareEarBack.setEarBackVolume(volume);
  }

  @CalledByNative
  public int enableHardwareEarBack(boolean enable, int volume) {
    // The volume is applied only after a successful start (result 0), clamped first, so 150
    // becomes 100 and -5 becomes 0. If start fails, its code is returned and no volume is set.
    // Disabling only stops and ignores volume.
    int ret = 0;
    if (enable) {
      ret = hardwareEarBack.startHardwareEarBack();
      if (ret == 0) {
        if (volume < 0) {
          volume = 0;
        }

        if (volume > 100) {
          volume = 100;
        }
        ret = hardwareEarBack.setEarBackVolume(volume);
      }
    } else {
      ret = hardwareEarBack.stopHardwareEarBack();
    }
    return ret;
  }

  private static IHardwareEarback createHardwareEarBackInstance(Context context) {
    // With no context there is nothing to build the Huawei kit on, so the empty implementation is
    // used.
    if (context == null) {
      return HuaweiEmptyImpl.getInstance(null);
    }

    if (!Build.BRAND.toLowerCase().contains("huawei")
        && !Build.MANUFACTURER.toLowerCase().contains("huawei")) {
      return HuaweiEmptyImpl.getInstance(context);
    }

    // Checks by name whether the Huawei audio kit class is present at runtime; only then is
    // HuaweiEarBackImpl used.
    Class akClass = null;
    try {
      akClass = Class.forName("com.huawei.multimedia.audiokit.interfaces.HwAudioKit");
    } catch (ClassNotFoundException e) {
      Logging.w(
          TAG, "exception:  :" + Log.getStackTraceString(e) + " class: " + akClass);
    }

    return akClass != null
        ? HuaweiEarBackImpl.getInstance(context)
        : HuaweiEmptyImpl.getInstance(context);
  }
}
