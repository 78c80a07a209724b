/*
 * Exposes one camera capturer to native code, choosing once at construction whether a
 * Camera2Capturer or a Camera1Capturer backs it. Every later call is forwarded to that capturer.
 * The choice starts from the requested type and is forced to 1 when the device is on the Camera2
 * blacklist, its hardware level is below 2, it runs API 22 or lower, or CameraEnumeratorWrapper
 * has already recorded a Camera2 fallback. If building the capturer throws, the field stays null
 * and each method becomes a no-op or returns a fixed default: false for capability checks and -1
 * for zoom and flash.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.device.HardwareLevel;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCapturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;

import javax.annotation.Nullable;

public class CameraCapturerWrapper implements CameraVideoCapturer {

  private static final String TAG = "CameraCapturerWrapper";

  /**
   * Null only when the constructor caught an exception, which is why every method checks it before
   * forwarding.
   */
  private CameraCapturer cameraCapturer;

  @CalledByNative
  @Keep
  public CameraCapturerWrapper(
      Context context,
      int cameraType,
      boolean captureToTexture,
      boolean cameraHQ,
      boolean cameraFpsUp,
      int cameraStabilizationMode,
      String cameraName,
      @Nullable CameraVideoCapturer.CameraEventsHandler eventsHandler) {

    Logging.i(
        TAG,
        "CameraCapturerWrapper::cameraType:"
            + cameraType
            + ", captureToTexture:"
            + captureToTexture
            + ", cameraHQ:"
            + cameraHQ
            + ", cameraFpsUp:"
            + cameraFpsUp
            + ", cameraStabilizationMode:"
            + cameraStabilizationMode
            + ", cameraName:"
            + cameraName);

    // Effective type: only 2 leads toward Camera2Capturer, and every other value takes the default
    // branch. For example, a request for 2 on API 22 becomes 1 and yields a Camera1Capturer.
    int camType = 0;
    if (Camera2Enumerator.isCamera2BlackList()
        || HardwareLevel.level() < 2
        || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
      Logging.w(TAG, "Device in Camera2 BlackList OR build version too low, use Camera1!");
      camType = 1;
    } else {
      camType = cameraType;
    }

    // The shared flag overrides a device that would otherwise qualify. Once an enumerator has
    // dropped to Camera1, capturers use Camera1 too, so they serve the same device names the
    // enumerator listed.
    if (CameraEnumeratorWrapper.isCamera2FallbackHappened) {
      Logging.w(TAG, "Camera2 Fallback Happened, use Camera1!");
      camType = 1;
    }

    try {
      switch (camType) {
        case 2:
          // Support is checked for this specific camera name, so a camera that Camera2Enumerator
          // rejects still gets a Camera1 capturer even on a capable device.
          if (Camera2Enumerator.isSupported(context, cameraName)) {
            cameraCapturer =
                new Camera2Capturer(
                    context,
                    cameraName,
                    eventsHandler,
                    captureToTexture,
                    cameraHQ,
                    cameraFpsUp,
                    cameraStabilizationMode);
          } else {
            cameraCapturer =
                new Camera1Capturer(
                    cameraName,
                    eventsHandler,
                    captureToTexture,
                    cameraHQ,
                    cameraFpsUp,
                    cameraStabilizationMode);
          }
          break;
        default:
          cameraCapturer =
              new Camera1Capturer(
                  cameraName,
                  eventsHandler,
                  captureToTexture,
                  cameraHQ,
                  cameraFpsUp,
                  cameraStabilizationMode);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logging.e(TAG, "CameraCapturerWrapper create failed! " + e.getMessage());
    }
  }

  @CalledByNative
  @Override
  @Keep
  public void initialize(
      @Nullable SurfaceTextureHelper surfaceTextureHelper,
      Context applicationContext,
      CapturerObserver capturerObserver) {
    if (cameraCapturer != null) {
      cameraCapturer.initialize(surfaceTextureHelper, applicationContext, capturerObserver);
    }
  }

  @CalledByNative
  @Override
  @Keep
  public void startCapture(int width, int height, int framerate) {
    if (cameraCapturer != null) {
      cameraCapturer.startCapture(width, height, framerate);
    } else {
      Logging.e(TAG, "startCapture failed! cameraCapturer is null");
    }
  }

  @CalledByNative
  @Keep
  @Override
  public void stopCapture() {
    if (cameraCapturer != null) {
      cameraCapturer.stopCapture();
    }
  }

  @CalledByNative
  @Keep
  @Override
  public void changeCaptureFormat(int width, int height, int framerate) {
    if (cameraCapturer != null) {
      cameraCapturer.changeCaptureFormat(width, height, framerate);
    }
  }

  @CalledByNative
  @Keep
  @Override
  public void dispose() {
    if (cameraCapturer != null) {
      cameraCapturer.dispose();
    }
  }

  @CalledByNative
  @Override
  public boolean isScreencast() {
    if (cameraCapturer != null) {
      return cameraCapturer.isScreencast();
    } else {
      // With no capturer, the wrapper reports itself as not a screencast.
      return false;
    }
  }

  @CalledByNative
  @Override
  public void setZoom(int zoomValue) {
    if (cameraCapturer != null) {
      cameraCapturer.setZoom(zoomValue);
    }
  }

  @CalledByNative
  @Override
  public int getCurrentZoom() {
    if (cameraCapturer != null) {
      return cameraCapturer.getCurrentZoom();
    } else {
      // -1 stands for unknown zoom when no capturer exists; getMaxZoom and setFlash use the same
      // value.
      return -1;
    }
  }

  @CalledByNative
  @Override
  public int getMaxZoom() {
    if (cameraCapturer != null) {
      return cameraCapturer.getMaxZoom();
    } else {
      return -1;
    }
  }

  @CalledByNative
  @Override
  public int setFlash(boolean on) {
    if (cameraCapturer != null) {
      return cameraCapturer.setFlash(on);
    } else {
      return -1;
    }
  }

  @CalledByNative
  @Override
  public void setMeteringAreas(float x, float y) {
    if (cameraCapturer != null) {
      cameraCapturer.setMeteringAreas(x, y);
    }
  }

  @CalledByNative
  @Override
  public void setFocusAreas(float x, float y) {
    if (cameraCapturer != null) {
      cameraCapturer.setFocusAreas(x, y);
    }
  }

  @CalledByNative
  public void printStackTrace() {
    if (cameraCapturer != null) {
      cameraCapturer.printStackTrace();
    }
  }

  @Override
  public boolean isCameraZoomSupported() {
    if (cameraCapturer != null) {
      return cameraCapturer.isCameraZoomSupported();
    } else {
      return false;
    }
  }

  @Override
  public boolean isCameraTorchSupported() {
    if (cameraCapturer != null) {
      return cameraCapturer.isCameraTorchSupported();
    } else {
      return false;
    }
  }

  @Override
  public boolean isCameraExposurePositionSupported() {
    if (cameraCapturer != null) {
      return cameraCapturer.isCameraExposurePositionSupported();
    } else {
      return false;
    }
  }

  @Override
  public boolean isCameraFocusSupported() {
    if (cameraCapturer != null) {
      return cameraCapturer.isCameraFocusSupported();
    } else {
      return false;
    }
  }

  @Override
  public void setFocusAndMeteringCallback(AreaFocusCallback callback) {
    if (cameraCapturer != null) {
      cameraCapturer.setFocusAndMeteringCallback(callback);
    }
  }

  @Override
  public void addMediaRecorderToCamera(MediaRecorder mediaRecorder, MediaRecorderHandler resultHandler) {
    if (cameraCapturer != null) {
      cameraCapturer.addMediaRecorderToCamera(mediaRecorder, resultHandler);
    }
  }

  @Override
  public void removeMediaRecorderFromCamera(MediaRecorderHandler resultHandler) {
    if (cameraCapturer != null) {
      cameraCapturer.removeMediaRecorderFromCamera(resultHandler);
    }
  }
}
