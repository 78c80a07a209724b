// Stand-in for Huawei AudioKit's HwAudioKit. Off a Huawei device the audio service is missing:
// initialize reports that through the callback and no feature is supported.
package com.huawei.multimedia.audiokit.interfaces;

import android.content.Context;

public class HwAudioKit {
  /** Result code: the audio service is not installed. */
  static final int AUDIO_KIT_SERVICE_NOT_INSTALLED = 2;

  public enum FeatureType { HWAUDIO_FEATURE_KARAOKE }

  private final IAudioKitCallback callback;

  public HwAudioKit(Context context, IAudioKitCallback callback) {
    this.callback = callback;
  }

  public void initialize() {
    if (callback != null) {
      callback.onResult(AUDIO_KIT_SERVICE_NOT_INSTALLED);
    }
  }

  public boolean isFeatureSupported(FeatureType type) {
    return false;
  }

  public HwAudioKaraokeFeatureKit createFeature(FeatureType type) {
    return new HwAudioKaraokeFeatureKit();
  }

  public void destroy() {}
}
