// Stand-in for the WebRTC fork's WebRtcAudioLoopBack: holds who supplies the MediaProjection for
// capturing the device's playback.
package com.netease.lava.webrtc.voiceengine;

import android.media.projection.MediaProjection;

public class WebRtcAudioLoopBack {
  public interface WebRtcAudioLoopBackIntentCallback {
    MediaProjection onWebRtcAudioLoopBackNeedIntent();

    void stopAudioLoopBack();
  }

  private static WebRtcAudioLoopBackIntentCallback intentCallback;
  private static MediaProjection.Callback projectionCallback;

  public static void setIntentCallback(WebRtcAudioLoopBackIntentCallback callback) {
    intentCallback = callback;
  }

  public static void setMediaProjectionCallback(MediaProjection.Callback callback) {
    projectionCallback = callback;
  }
}
