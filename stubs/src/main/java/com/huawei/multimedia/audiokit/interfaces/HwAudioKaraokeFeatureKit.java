// Stand-in for Huawei AudioKit's HwAudioKaraokeFeatureKit (in-ear monitoring). Off a Huawei device
// there is no karaoke service: every call reports failure.
package com.huawei.multimedia.audiokit.interfaces;

public class HwAudioKaraokeFeatureKit {
  /** Failure code of calls when the service is absent. */
  static final int ERROR_NO_SERVICE = -2;

  public enum ParameName { CMD_SET_VOCAL_VOLUME_BASE }

  public int setParameter(ParameName name, int value) {
    return ERROR_NO_SERVICE;
  }

  public int enableKaraokeFeature(boolean enable) {
    return ERROR_NO_SERVICE;
  }

  public void destroy() {}
}
