/*
 * Drives Huawei's karaoke feature kit to provide hardware ear monitoring. One process-wide
 * instance, built on the application context, creates HwAudioKit with a result callback,
 * initializes it and creates the karaoke feature. The callback later sets the support flag and
 * state as results arrive, so support reads false until a qualifying result comes. Start, stop and
 * volume calls go to the feature object and return 0 on success, 30001 on a nonzero kit result or
 * exception, and 30004 when the feature was never created.
 */
package com.netease.yunxin.lite.audio.earback;

import android.content.Context;
import android.util.Log;

import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;
import com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.voiceengine.IHardwareEarback;

public class HuaweiEarBackImpl implements IHardwareEarback {
  private static final String TAG = "HardwareEarBack-Huawei";

  private HwAudioKit mHwAudioKit;
  private HwAudioKaraokeFeatureKit mHwAudioKaraokeFeatureKit;
  private Context mContext;
  /**
   * Set only by the kit callback.
   */
  private boolean isPlatformSupported = false;
  private static volatile HuaweiEarBackImpl mInstance = null;
  public static final int HW_AUDIOKIT_READY = 1;
  public static final int HW_AUDIOKIT_RELEASED = 2;
  public static final int HW_AUDIOKIT_KARAOKE_READY = 3;

  /**
   * Holds HW_AUDIOKIT_READY, HW_AUDIOKIT_KARAOKE_READY or 30004 as set by the callback.
   */
  private int mState = 30004;

  /**
   * Double-checked locking on the volatile field builds the instance once. The context matters
   * only on the first call and must be non-null then, because getApplicationContext is called on
   * it.
   */
  public static HuaweiEarBackImpl getInstance(Context context) {
    if (mInstance == null) {
      synchronized (HuaweiEarBackImpl.class) {
        if (mInstance == null) {
          mInstance = new HuaweiEarBackImpl(context.getApplicationContext());
        }
      }
    }

    return mInstance;
  }

  private HuaweiEarBackImpl(Context context) {
    // Any failure during kit setup is only logged. The fields that were not reached stay null, so
    // later start, stop and volume calls return 30004.
    try {
      mContext = context;
      mHwAudioKit = new HwAudioKit(mContext, iAudioKitCallback);
      mHwAudioKit.initialize();
      mHwAudioKaraokeFeatureKit =
          (HwAudioKaraokeFeatureKit) (Object) mHwAudioKit.createFeature(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
    } catch (Exception e) {
      Logging.e(TAG, "HuaweiEarBackImpl  exception: " + e.getMessage());
    }
  }

  /**
   * Instance field initializers run before the constructor body, so this callback already exists
   * when it is handed to HwAudioKit in the constructor.
   */
  private final IAudioKitCallback iAudioKitCallback =
      new IAudioKitCallback() {
        public void onResult(int resultType) {
          try {
            // Result 0 means the kit is ready, and karaoke support is queried from it. Result 1000
            // means karaoke is ready, and support is set true. Any other result sets the state to
            // 30004 but leaves the support flag as it was.
            switch (resultType) {
              case 0:
                mState = HW_AUDIOKIT_READY;
                isPlatformSupported =
                    mHwAudioKit.isFeatureSupported(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
                break;
              case 1000:
                mState = HW_AUDIOKIT_KARAOKE_READY;
                isPlatformSupported = true;
                break;
              default:
                mState = 30004;
            }

            Logging.i(
                TAG,
                "huawei ear back support check ret: "
                    + isPlatformSupported
                    + " , type: "
                    + mState);
          } catch (Exception e) {
            Logging.e(TAG, "onResult exception: " + e.getMessage());
          }
        }
      };

  @Override
  protected void finalize() throws Throwable {
    // Releases the kit and then the karaoke feature when this object is finalized.
    if (mHwAudioKit != null) {
      mHwAudioKit.destroy();
    }
    if (mHwAudioKaraokeFeatureKit != null) {
      mHwAudioKaraokeFeatureKit.destroy();
    }
    Log.i(TAG, "finalize \uff0cstate: " + mState);
    super.finalize();
  }

  @Override
  public boolean isEarBackSupported() {
    return isPlatformSupported;
  }

  @Override
  public int setEarBackVolume(int volume) {
    // The volume goes to the kit unchanged as the vocal volume base. Any nonzero kit result is
    // logged and reported as 30001, so the kit's own code is not passed up.
    if (mHwAudioKaraokeFeatureKit == null) {
      return 30004;
    }

    try {
      int ret =
          mHwAudioKaraokeFeatureKit.setParameter(
              HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_VOLUME_BASE, volume);
      if (ret == 0) {
        return 0;
      }
      Logging.w(TAG, "setEarBackVolume failed, ret: " + ret);
      return 30001;
    } catch (Exception e) {
      Logging.e(TAG, "setEarBackVolume  exception: " + e.getMessage());
    }
    return 30001;
  }

  @Override
  public int startHardwareEarBack() {
    if (mHwAudioKaraokeFeatureKit == null) {
      return 30004;
    }
    try {
      // Asks the kit to turn the karaoke feature on, using the same 0 / 30001 / 30004 result
      // mapping as the volume call.
      int ret = mHwAudioKaraokeFeatureKit.enableKaraokeFeature(true);
      if (ret == 0) {
        return 0;
      }
      Logging.w(TAG, "startHardwareEarBack failed, ret: " + ret);
      return 30001;
    } catch (Exception e) {
      Logging.e(TAG, "startHardwareEarBack  exception: " + e.getMessage());
    }
    return 30001;
  }

  @Override
  public int stopHardwareEarBack() {
    if (mHwAudioKaraokeFeatureKit == null) {
      return 30004;
    }
    try {
      // Turns the karaoke feature off, with the same result mapping.
      int ret = mHwAudioKaraokeFeatureKit.enableKaraokeFeature(false);
      if (ret == 0) {
        return 0;
      }
      Logging.w(TAG, "stopHardwareEarBack failed, ret: " + ret);
      return 30001;
    } catch (Exception e) {
      Logging.e(TAG, "stopHardwareEarBack  exception: " + e.getMessage());
    }
    return 30001;
  }
}
