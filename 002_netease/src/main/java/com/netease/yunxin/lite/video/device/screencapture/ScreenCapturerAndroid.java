/*
 * Captures the screen by asking a static callback for a MediaProjection. The projection renders a
 * VirtualDisplay into the SurfaceTextureHelper's surface, and the helper hands each frame back to
 * onFrame as a VideoSink. onFrame drops frames whose shape contradicts the current orientation,
 * counts the rest, copies every fifth one into a native I420 cache, and forwards it to the
 * CapturerObserver. A UI-thread monitor ticks every 500 ms: after a stall it resends the cached
 * frame, and it recreates the display if the stall persists. An orientation listener also
 * recreates the display when the screen orientation and capture shape disagree. initialize must
 * precede startCapture, and stopCapture tears everything down on the helper thread.
 */
package com.netease.yunxin.lite.video.device.screencapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.lava.webrtc.JavaI420Buffer;
import com.netease.lava.webrtc.JniCommon;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.Size;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.lava.webrtc.device.HardwareLevel;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.util.VideoUtils;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;
import com.netease.yunxin.lite.video.device.cameracapture.core.VideoCapturer;

import java.nio.ByteBuffer;

import javax.annotation.Nullable;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCapturerAndroid implements VideoCapturer, VideoSink {

  private static final String TAG = "ScreenCapturerAndroid";

  /**
   * Public, presentation-type virtual display flags passed to every createVirtualDisplay call.
   */
  private static final int DISPLAY_FLAGS = DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
      | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION;

  /**
   * Static and shared by all instances. startCapture asks it for the projection, and stopCapture
   * tells it to stop.
   */
  public interface ScreenCapturerIntentCallback {
    MediaProjection onScreenCapturerNeedIntent();

    void stopScreenCapture();
  }

  private static class KeepAliveStatistics {
    private int frameCount = 0;

    void addFrame() {
      frameCount++;
    }

    /**
     * Returns the frames counted since the previous call and restarts from zero, so each monitor
     * tick sees only its own 500 ms period.
     */
    int getAndResetFrameCount() {
      int frameCount = this.frameCount;
      this.frameCount = 0;
      return frameCount;
    }
  }

  private final MediaProjection.Callback mediaProjectionCallback;
  private @Nullable SurfaceTextureHelper surfaceTextureHelper;
  private @Nullable Context applicationContext;
  private @Nullable CapturerObserver capturerObserver;
  @Nullable
  VirtualDisplay virtualDisplay;
  private @Nullable MediaProjection mediaProjection;
  VirtualDisplay.Callback virtualDisplayCallback = new VirtualDisplay.Callback() {
    @Override
    public void onPaused() {
      Logging.i(TAG, "VirtualDisplay onPaused!");
    }

    @Override
    public void onResumed() {
      Logging.i(TAG, "VirtualDisplay onResumed!");
    }

    @Override
    public void onStopped() {
      Logging.i(TAG, "VirtualDisplay onStopped!");
    }
  };
  /**
   * Capture size chosen by bestScreenCaptureConfig; the virtual display and texture are created at
   * this size.
   */
  private int width;
  private int height;
  /**
   * Size of the frame held in mCacheBuffer, which deliverCachedBuffer uses to split the planes.
   */
  private int cacheWidth;
  private int cacheHeight;
  private int screenWidth;
  private int screenHeight;
  private int densityDpi;

  private final Object orientationLock = new Object();
  /**
   * Last Configuration orientation seen by the listener. It starts at 0 (undefined), so onFrame's
   * shape filter passes every frame until the listener first fires.
   */
  private int tmpOrientation;
  /**
   * Frames accepted since start or the last orientation change, capped at 4 by onFrame. The
   * monitor only recreates the display while this is below 3.
   */
  private int orientationFramesCount;
  private long numCapturedFrames;
  private boolean isDisposed = false;
  OrientationEventListener mOrientationListener;
  /**
   * Kept only to be passed back into changeCaptureFormat; it does not limit the frame rate.
   */
  private int ignoredFPS;
  public static ScreenCapturerIntentCallback intentCallback;

  public static void setIntentCallback(ScreenCapturerIntentCallback intentCallback) {
    ScreenCapturerAndroid.intentCallback = intentCallback;
  }

  private KeepAliveStatistics statistics = new KeepAliveStatistics();
  private ByteBuffer mCacheBuffer;
  private int cacheRotation;
  private long cacheTimeStamp;
  /**
   * Static, so the cache lock is shared across all instances.
   */
  private static final Object mCacheSync = new Object();
  // threadSafe
  private volatile boolean mStarted = false;

  /**
   * With a 500 ms tick and a 2000 ms limit, the fifth empty tick (2500 > 2000) is the first to
   * resend the cached frame; the fourth gives exactly 2000, which does not qualify.
   */
  private static final int SCREEN_KEEP_ALIVE_PERIOD_MS = 500;
  private static final int SCREEN_SEND_CACHE_FRAME_MS = 2000;
  private static final int SCREEN_SEND_CACHE_FRAM_THRESHOLD = 2;
  private static final int ORIENTATION_FRAMES_COUNT_THRESHOLD = 3;
  private static final int SCREEN_CACHE_FRAME_COUNT = 5;
  protected static final long NANOS_PER_MS = 1000000L;

  public ScreenCapturerAndroid(
      Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
    // Only the projection callback is kept; startCapture registers it on the projection.
    this.mediaProjectionCallback = mediaProjectionCallback;
  }

  @Override
  public synchronized void initialize(final SurfaceTextureHelper surfaceTextureHelper,
      final Context applicationContext, final CapturerObserver capturerObserver) {
    // Each argument must be non-null. The observer is stored before the helper is checked, so a
    // throw leaves the earlier fields already set.
    checkNotDisposed();
    if (capturerObserver == null) {
      throw new RuntimeException("capturerObserver not set.");
    }
    this.capturerObserver = capturerObserver;

    if (surfaceTextureHelper == null) {
      throw new RuntimeException("surfaceTextureHelper not set.");
    }
    this.surfaceTextureHelper = surfaceTextureHelper;

    if (applicationContext == null) {
      throw new RuntimeException("applicationContext not set.");
    }
    this.applicationContext = applicationContext;
  }

  @Override
  public synchronized void startCapture(
      final int width, final int height, final int ignoredFramerate) {

    Logging.i(TAG, "startCapture");

    checkNotDisposed();

    this.ignoredFPS = ignoredFramerate;

    final DisplayMetrics displayMetrics = getDisplayMetrics();

    // The requested size is scaled against the real display metrics, so the capture size can
    // differ from width and height.
    bestScreenCaptureConfig(displayMetrics, width, height);

    // Listening and the freeze monitor start before a projection is requested. If no projection is
    // returned or the display cannot be created, both are undone, the failed start is reported and
    // mStarted stays false.
    surfaceTextureHelper.startListening(
        ScreenCapturerAndroid.this);

    // The monitor reposts itself indefinitely. Only stopCapture and reportStartFailure remove it.
    ThreadUtils.runOnUiThreadDelay(fpsMonitor, SCREEN_KEEP_ALIVE_PERIOD_MS);

    try {
      // This call is inside the try, so any exception from the callback, including one from a
      // missing callback, is reported as a failed start.
      mediaProjection = intentCallback.onScreenCapturerNeedIntent();
      if (mediaProjection == null) {
        reportStartFailure();
        return;
      }
      // Projection callbacks arrive on the helper's handler thread.
      mediaProjection.registerCallback(mediaProjectionCallback, surfaceTextureHelper.getHandler());

      createVirtualDisplay();

    } catch (Exception e) {
      e.printStackTrace();
      reportStartFailure();
      return;
    }
    // Restarts the orientation frame count so the monitor's recreate check counts from this start.
    orientationFramesCount = 0;
    capturerObserver.onCapturerStarted(true);

    listenOrientationChange();

    // Set last, so onFrame drops frames that arrive before setup completes.
    mStarted = true;
  }

  @Override
  public synchronized void stopCapture() {
    Logging.i(TAG, "stopCapture");
    checkNotDisposed();

    // Cleared first so onFrame drops further frames and the monitor stops resending or recreating.
    mStarted = false;

    ThreadUtils.getUiThreadHandler().removeCallbacks(fpsMonitor);

    // Runs on the helper thread and blocks until done. Listening stops before the display is
    // released, and the native cache is freed under mCacheSync so it cannot race
    // deliverCachedBuffer or cacheFrameBuffer.
    com.netease.lava.webrtc.ThreadUtils.invokeAtFrontUninterruptibly(
        surfaceTextureHelper.getHandler(), new Runnable() {
          @Override
          public void run() {
            if (surfaceTextureHelper != null) {
              surfaceTextureHelper.stopListening();
            }
            if (capturerObserver != null) {
              capturerObserver.onCapturerStopped();
            }
            try {
              if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
              }

              if (mediaProjection != null) {
                intentCallback.stopScreenCapture();
                mediaProjection.unregisterCallback(mediaProjectionCallback);
                mediaProjection = null;
              }

              if (mOrientationListener != null) {
                mOrientationListener.disable();
                mOrientationListener = null;
              }

              synchronized (mCacheSync) {
                if (mCacheBuffer != null) {
                  JniCommon.nativeFreeByteBuffer(mCacheBuffer);
                  mCacheBuffer = null;
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  public synchronized void dispose() {
    // Only sets the flag, without releasing anything. After this, initialize, startCapture,
    // stopCapture and changeCaptureFormat throw.
    isDisposed = true;
  }

  @Override
  public synchronized void changeCaptureFormat(
      final int width, final int height, final int ignoredFramerate) {
    checkNotDisposed();

    this.ignoredFPS = ignoredFramerate;
    final DisplayMetrics displayMetrics = getDisplayMetrics();

    bestScreenCaptureConfig(displayMetrics, width, height);

    com.netease.lava.webrtc.ThreadUtils.invokeAtFrontUninterruptibly(
        surfaceTextureHelper.getHandler(), new Runnable() {
          @Override
          public void run() {
            virtualDisplay.release();
            createVirtualDisplay();
          }
        });
  }

  @Override
  public void onFrame(final VideoFrame frame) {

    if (!mStarted) {
      return;
    }

    synchronized (orientationLock) {
      int tmpWidth = frame.getBuffer().getWidth();
      int tmpHeight = frame.getBuffer().getHeight();
      // Drops frames whose shape contradicts the known orientation. For example, a 1280x720 frame
      // while portrait is reported is not forwarded or counted.
      if (tmpOrientation == Configuration.ORIENTATION_PORTRAIT && tmpWidth > tmpHeight) {
        Logging.w(TAG, " orientation: " + tmpOrientation + " width: " + tmpWidth + " height: " + tmpHeight);
        return;
      } else if (tmpOrientation == Configuration.ORIENTATION_LANDSCAPE && tmpWidth < tmpHeight) {
        Logging.w(TAG, " orientation: " + tmpOrientation + " width: " + tmpWidth + " height: " + tmpHeight);
        return;
      }
      // Stops at 4, so the count only needs to show whether the threshold of 3 was reached.
      if (orientationFramesCount <= ORIENTATION_FRAMES_COUNT_THRESHOLD) {
        orientationFramesCount++;
      }
    }

    numCapturedFrames++;

    statistics.addFrame();

    // Every fifth forwarded frame is cached, and only when HardwareLevel.level() is above 1.
    if (numCapturedFrames % SCREEN_CACHE_FRAME_COUNT == 0 && HardwareLevel.level() > 1) {
      cacheFrameBuffer(frame);
    }

    capturerObserver.onFrameCaptured(frame);
  }

  private void cacheFrameBuffer(VideoFrame frame) {
    if (frame == null) {
      Logging.e(TAG, "input frame is null!");
      return;
    }
    synchronized (mCacheSync) {
      // I420 needs w*h bytes of luma plus half that for chroma. For example, 720x1280 needs 921600
      // * 3 / 2 = 1382400 bytes.
      final int requiredSize = frame.getBuffer().getWidth() * frame.getBuffer().getHeight() * 3 / 2;

      // The buffer only grows; a smaller frame reuses the existing allocation.
      if (mCacheBuffer != null && mCacheBuffer.capacity() < requiredSize) {
        Logging.i(TAG, "Reallocate byteBuffer from " + mCacheBuffer.capacity() + " to " + requiredSize);
        JniCommon.nativeFreeByteBuffer(mCacheBuffer);
        mCacheBuffer = JniCommon.nativeAllocateByteBuffer(requiredSize);
      } else if (mCacheBuffer == null) {
        Logging.i(TAG, "allocate byteBuffer: " + requiredSize);
        mCacheBuffer = JniCommon.nativeAllocateByteBuffer(requiredSize);
      }

      cacheRotation = frame.getRotation();
      cacheTimeStamp = frame.getTimestampNs();
      cacheWidth = frame.getBuffer().getWidth();
      cacheHeight = frame.getBuffer().getHeight();

      // toI420 yields a buffer that must be released, which happens right after the copy.
      VideoFrame.I420Buffer i420Buffer = frame.getBuffer().toI420();
      mCacheBuffer.clear();
      YuvHelper.I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(), i420Buffer.getDataU(),
          i420Buffer.getStrideU(), i420Buffer.getDataV(), i420Buffer.getStrideV(), mCacheBuffer,
          frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
      i420Buffer.release();
    }

  }

  public void deliverCachedBuffer(long timeStamp) {
    // The unlocked check is repeated inside the lock because stopCapture may free the buffer in
    // between.
    if (mCacheBuffer == null) {
      Logging.e(TAG, "Cached buffer is null!");
      return;
    }

    synchronized (mCacheSync) {
      if (mCacheBuffer == null) {
        return;
      }
      // The planes are stored back to back as Y, U, V. For 720x1280, U starts at 921600 and V at
      // 921600 + 360*640 = 1152000, and V ends at 1382400.
      int chromaHeight = (cacheHeight + 1) / 2;
      int strideUV = (cacheWidth + 1) / 2;
      int yPos = 0;
      int uPos = yPos + cacheWidth * cacheHeight;
      int vPos = uPos + strideUV * chromaHeight;

      mCacheBuffer.position(yPos);
      mCacheBuffer.limit(uPos);
      ByteBuffer dataY = mCacheBuffer.slice();

      mCacheBuffer.position(uPos);
      mCacheBuffer.limit(vPos);
      ByteBuffer dataU = mCacheBuffer.slice();

      mCacheBuffer.position(vPos);
      mCacheBuffer.limit(vPos + strideUV * chromaHeight);
      ByteBuffer dataV = mCacheBuffer.slice();

      // The slices share the cache's native memory. The release callback only logs, because the
      // memory is freed in stopCapture.
      JavaI420Buffer cachedBuffer =
          JavaI420Buffer.wrap(cacheWidth, cacheHeight, dataY, cacheWidth, dataU, strideUV, dataV,
              strideUV, () -> Logging.d(TAG, "trying to release cached screen buffer,cached buffer should be release when stopCapture!"));
      // Each resend advances the stored timestamp by the given milliseconds converted to
      // nanoseconds. For example, 500 adds 500000000, so repeated cached frames carry increasing
      // timestamps.
      cacheTimeStamp += timeStamp * NANOS_PER_MS;
      VideoFrame videoFrame = new VideoFrame(cachedBuffer, cacheRotation, cacheTimeStamp);
      capturerObserver.onFrameCaptured(videoFrame);
    }

  }

  @Override
  public boolean isScreencast() {
    return true;
  }

  /**
   * Counts only frames that passed the orientation filter.
   */
  public long getNumCapturedFrames() {
    return numCapturedFrames;
  }

  private void createVirtualDisplay() {
    // The texture is resized before the display is created, so the surface matches the display
    // size. The display's callbacks run on the helper's handler.
    surfaceTextureHelper.setTextureSize(width, height);
    virtualDisplay = mediaProjection.createVirtualDisplay("NERTC_ScreenCapture",
        width, height, densityDpi, DISPLAY_FLAGS, new Surface(
            surfaceTextureHelper.getSurfaceTexture()),
        virtualDisplayCallback, surfaceTextureHelper.getHandler());
  }

  private DisplayMetrics getDisplayMetrics() {
    final DisplayMetrics displayMetrics = new DisplayMetrics();
    final WindowManager windowManager =
        (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
    // Real metrics give the full physical display size rather than the app window size.
    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
    return displayMetrics;
  }

  private void checkNotDisposed() {
    if (isDisposed) {
      throw new RuntimeException("capturer is disposed.");
    }
  }

  /**
   * Undoes the monitor and the frame listening started earlier in startCapture.
   */
  private void reportStartFailure() {
    ThreadUtils.getUiThreadHandler().removeCallbacks(fpsMonitor);
    surfaceTextureHelper.stopListening();
    capturerObserver.onCapturerStarted(false);
  }

  private void bestScreenCaptureConfig(DisplayMetrics metricsBuf, int requestW, int requestH) {
    // A null metrics object leaves the previous capture size unchanged.
    if (metricsBuf == null) {
      return;
    }

    screenWidth = metricsBuf.widthPixels;
    screenHeight = metricsBuf.heightPixels;

    densityDpi = metricsBuf.densityDpi;

    com.netease.lava.webrtc.Size bestSize =
        VideoUtils.scaleSizeWithAlignment(screenWidth, screenHeight, requestW, requestH);

    width = bestSize.width;
    height = bestSize.height;

    Logging.i(TAG, " best screen Capture config "
            + " W: " + width + " H: " + height
            + " Screen: dpi " + densityDpi + " W: " + screenWidth + " H: " + screenHeight
            + " requestW: " + requestW + " requestH: " + requestH);
  }

  private void listenOrientationChange() {

    com.netease.lava.webrtc.ThreadUtils.invokeAtFrontUninterruptibly(
        this.surfaceTextureHelper.getHandler(), new Runnable() {
          @Override
          public void run() {

            // The rotation angle is ignored; only a change in the configuration orientation acts.
            // Such a change resets the accepted-frame count under orientationLock.
            mOrientationListener =
                new OrientationEventListener(applicationContext, SensorManager.SENSOR_DELAY_NORMAL) {
                  @Override
                  public void onOrientationChanged(int rotation) {

                    int orientation =
                        applicationContext.getResources().getConfiguration().orientation;

                    synchronized (orientationLock) {
                      if (tmpOrientation == orientation) {
                        return;
                      }
                      tmpOrientation = orientation;

                      orientationFramesCount = 0;
                    }

                    switch (orientation) {
                      case Configuration.ORIENTATION_PORTRAIT: // 1
                        // For example, a 1280x720 capture while portrait is reported triggers a
                        // rebuild with sizes re-derived from the rotated metrics.
                        if (width > height) {
                          changeCaptureFormat(width, height, ignoredFPS);
                        }
                        break;
                      case Configuration.ORIENTATION_LANDSCAPE: // 2
                        if (width < height) {
                          changeCaptureFormat(width, height, ignoredFPS);
                        }
                        break;
                      default:
                        Logging.w(TAG, " orientation " + orientation);
                    }
                  }
                };
            mOrientationListener.enable();
          }
        });
  }

  /**
   * Runs on the UI thread. Its counters persist between ticks and reset only when a tick sees
   * frames.
   */
  private final Runnable fpsMonitor = new Runnable() {

    private int freezePeriodCount;

    private int deliverCachedBufferCount = 0;

    @Override
    public void run() {
      final int cameraFramesCount = statistics.getAndResetFrameCount();
      if (cameraFramesCount == 0) {
        freezePeriodCount++;
        // After the first resend, freezePeriodCount is not reset, so every further empty tick
        // resends the cached frame.
        if (freezePeriodCount * SCREEN_KEEP_ALIVE_PERIOD_MS > SCREEN_SEND_CACHE_FRAME_MS) {

          if (mStarted && HardwareLevel.level() > 1) {
            Logging.i(TAG, "Screen Capture freeze ,sending Cached frame."
                    + " width: " + width + " height: " + height 
                    + " orientationFramesCount: " + orientationFramesCount
                    + " deliverCachedBufferCount: " + deliverCachedBufferCount);
            deliverCachedBuffer(SCREEN_KEEP_ALIVE_PERIOD_MS);
          }

          // Counts resend ticks even when capture is stopped or the hardware level skips the
          // resend.
          deliverCachedBufferCount++;

          // On the third resend tick (count 3 > 2), the display is rebuilt, but only if fewer than
          // 3 frames have passed the filter since start or the last orientation change.
          if (mStarted && deliverCachedBufferCount > SCREEN_SEND_CACHE_FRAM_THRESHOLD
              && orientationFramesCount < ORIENTATION_FRAMES_COUNT_THRESHOLD) {
            deliverCachedBufferCount = 0;

            Logging.w(TAG, "Screen Capture freeze . Try to recreate!");

            changeCaptureFormat(width, height, ignoredFPS);
          }
        }
      } else {
        deliverCachedBufferCount = 0;
        freezePeriodCount = 0;
      }

      // Reschedules unconditionally, so the monitor runs until its callbacks are removed.
      ThreadUtils.runOnUiThreadDelay(this, SCREEN_KEEP_ALIVE_PERIOD_MS);
    }
  };
}
