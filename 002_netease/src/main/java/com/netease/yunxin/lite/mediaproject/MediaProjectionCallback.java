/*
 * Shares one MediaProjection between screen capture and audio loopback, built from a
 * capture-permission result intent. Each consumer request raises a use count and creates the
 * projection if there is none. Each stop lowers the count, and the projection is stopped and
 * dropped once the count is zero or below. Supplying a different intent stops any live projection
 * and resets the count, so the next request builds from the new intent.
 */
package com.netease.yunxin.lite.mediaproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioLoopBack;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.video.device.screencapture.ScreenCapturerAndroid;

public class MediaProjectionCallback
    implements ScreenCapturerAndroid.ScreenCapturerIntentCallback,
        WebRtcAudioLoopBack.WebRtcAudioLoopBackIntentCallback {
  private final String TAG = "MediaProjectionCallback";
  private Intent mIntent;
  private MediaProjection mMediaProjection;
  /**
   * Number of get requests minus stop calls. It can go negative if stops outnumber gets, which is
   * why the stop check uses <= 0.
   */
  private int mIntentUseCount = 0;

  MediaProjectionCallback(Intent intent) {
    Logging.i(TAG, "create  MediaProjectionCallback" + intent);
    mIntent = intent;
  }

  public void updateIntent(Intent intent) {
    Logging.i(TAG, "updateIntent: " + intent);
    // This is a reference comparison: passing the same Intent object again keeps the current
    // projection and count.
    if (mIntent != intent) {
      mIntent = intent;
      if (mMediaProjection != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        mMediaProjection.stop();
      }
      mMediaProjection = null;
      mIntentUseCount = 0;
      Logging.i(TAG, "updateIntent intent is change, update " + intent);
    }
  }

  // WebRtcAudioLoopBack.WebRtcAudioLoopBackIntentCallback
  @Override
  public MediaProjection onWebRtcAudioLoopBackNeedIntent() {
    Logging.i(TAG, "onWebRtcAudioLoopBackNeedIntent");
    return getMediaProjection();
  }

  @Override
  public void stopAudioLoopBack() {
    Logging.i(TAG, "stopAudioLoopBack");
    stopMediaProjection();
  }

  // ScreenCapturerAndroid.ScreenCapturerIntentCallback
  @Override
  public MediaProjection onScreenCapturerNeedIntent() {
    Logging.i(TAG, "onScreenCapturerNeedIntent");
    return getMediaProjection();
  }

  @Override
  public void stopScreenCapture() {
    Logging.i(TAG, "stopScreenCapture");
    stopMediaProjection();
  }

  private MediaProjection getMediaProjection() {
    // The count rises even below Lollipop, where no projection is created and null is returned.
    mIntentUseCount++;
    createMediaProjection();
    return mMediaProjection;
  }

  private void stopMediaProjection() {
    mIntentUseCount--;
    stopMediaProjectionIfNeed();
  }

  private void createMediaProjection() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // An existing projection is reused, so both consumers receive the same object.
      if (mMediaProjection == null) {
        MediaProjectionManager mediaProjectionManager =
            (MediaProjectionManager)
                ContextUtils.getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // RESULT_OK is passed as the result code, so mIntent must be the data intent from a
        // granted capture-permission result.
        mMediaProjection =
            mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, mIntent);
      }
    }
  }

  private void stopMediaProjectionIfNeed() {
    Logging.i(TAG, "stopMediaProjectionIfNeed");
    // Example: screen capture and loopback both request, so the count is 2. Screen stops, so it is
    // 1 and the projection is kept. Loopback stops, so it is 0 and the projection is stopped and
    // cleared.
    if (mIntentUseCount <= 0 && mMediaProjection != null) {
      Logging.i(TAG, "stopMediaProjectionIfNeed count<=0 so stop mediaProjection");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        mMediaProjection.stop();
      }
      mMediaProjection = null;
    }
  }
}
