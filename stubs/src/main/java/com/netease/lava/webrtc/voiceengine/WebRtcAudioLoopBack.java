// Stand-in for the WebRTC fork's WebRtcAudioLoopBack: where the engine is told who supplies the
// MediaProjection for capturing the device's playback; there is no playback capture here.
package com.netease.lava.webrtc.voiceengine;

import android.media.projection.MediaProjection;

public class WebRtcAudioLoopBack {
  public interface WebRtcAudioLoopBackIntentCallback {
    MediaProjection onWebRtcAudioLoopBackNeedIntent();

    void stopAudioLoopBack();
  }

  public static void setIntentCallback(WebRtcAudioLoopBackIntentCallback callback) {}

  public static void setMediaProjectionCallback(MediaProjection.Callback callback) {}
}
