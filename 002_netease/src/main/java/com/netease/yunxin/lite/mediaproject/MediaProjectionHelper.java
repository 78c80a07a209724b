/*
 * Native entry points hand the capture-permission intent to one shared MediaProjectionCallback.
 * They then register that callback with screen capture or with audio loopback, so both consumers
 * draw on the same projection and use count.
 */
package com.netease.yunxin.lite.mediaproject;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioLoopBack;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.device.screencapture.ScreenCapturerAndroid;

@Keep  // JNI回调函数所在类需要增加该注解
public class MediaProjectionHelper {
  private static MediaProjectionCallback mCallback;

  @CalledByNative
  public static void setIntentForScreen(Intent intent) {
    setIntent(intent);
    ScreenCapturerAndroid.setIntentCallback(mCallback);
  }

  @CalledByNative
  public static void setIntentForAudioLoopback(Intent intent, MediaProjection.Callback callback) {
    // setIntent runs first so that mCallback is non-null when it is registered.
    setIntent(intent);
    WebRtcAudioLoopBack.setIntentCallback(mCallback);
    WebRtcAudioLoopBack.setMediaProjectionCallback(callback);
  }

  /**
   * The first call creates the callback. Later calls pass the new intent to updateIntent, which
   * resets the projection only when the Intent object differs.
   */
  private static void setIntent(Intent intent) {
    if (mCallback == null) {
      mCallback = new MediaProjectionCallback(intent);
    } else {
      mCallback.updateIntent(intent);
    }
  }
}
