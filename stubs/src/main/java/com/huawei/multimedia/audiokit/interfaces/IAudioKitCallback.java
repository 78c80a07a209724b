// Stand-in for Huawei AudioKit's IAudioKitCallback: the result of connecting to the audio service.
package com.huawei.multimedia.audiokit.interfaces;

public interface IAudioKitCallback {
  void onResult(int resultType);
}
