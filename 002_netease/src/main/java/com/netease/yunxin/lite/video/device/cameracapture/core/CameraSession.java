/*
 * Declares the contract for a camera capture session: session creation is reported through
 * CreateSessionCallback, and a running session's events go through Events. Each implementation
 * supplies the zoom, torch, metering and focus controls. Static helpers convert the display
 * rotation to degrees, derive a mirrored or rotated texture buffer, and format exceptions into
 * error strings.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;

public interface CameraSession {
  /**
   * Plain int status codes: 0 means success, 1 failure and 2 not supported.
   */
  interface FlashStats {
    int SUCCESS = 0;
    int FAILURE = 1;
    int NOTSUPPORT = 2;
  }

  enum FailureType { ERROR, DISCONNECTED }

  /* 设备错误类型 */
  enum DeviceErrorType {
    /**
     * getCode returns the explicit number, which does not follow declaration order.
     * CAMERA1_SET_DISPLAY_ORIENTATION_ERROR carries 15 but is declared before CAMERA2_INIT_ERROR
     * with 7, so ordinal() and getCode disagree from that constant on.
     */
    CAMERA_UNKNOWN_ERROR(0),
    /* camera 1错误类型 */
    CAMERA1_INIT_ERROR(1),
    CAMERA1_NULL_ERROR(2),
    CAMERA1_SURFACE_ERROR(3),
    CAMERA1_UPDATE_PARAM_ERROR(4),
    CAMERA1_SERVER_DIED_ERROR(5),
    CAMERA_TIMEOUT_ERROR(6),

    CAMERA1_SET_DISPLAY_ORIENTATION_ERROR(15),

    /* camera2 错误类型 */
    CAMERA2_INIT_ERROR(7),
    CAMERA2_CREATE_SESSION_ERROR(8),
    CAMERA2_CONFIGURE_SESSION_ERROR(9),
    CAMERA2_START_CAP_ERROR(10),
    CAMERA2_CAP_REASON_ERROR(11),
    CAMERA2_CAP_REASON_FLUSHED(12),
    CAMERA2_GET_CHA_ERROR(13),
    CAMERA2_FORMAT_ERROR(14);

    private int code;

    DeviceErrorType(int codenum) {
      this.code = codenum;
    }

    public int getCode() {
      return this.code;
    }
  }

  /**
   * Fields of an interface are implicitly public static final, so dualFrame and enableFD are
   * constants fixed at false for every implementation.
   */
  boolean dualFrame = false;

  boolean enableFD = false;

  interface CreateSessionCallback {
    void onDone(CameraSession session);

    void onFailure(FailureType failureType, String error, DeviceErrorType deviceErrorType);

    void onOpening(CameraSession cameraSession);
  }

  interface Events {
    void onCameraOpening();

    void onCameraError(CameraSession session, String error, int errorCode);

    void onCameraDisconnected(CameraSession session);

    void onCameraClosed(CameraSession session);

    void onFrameCaptured(CameraSession session, VideoFrame frame);

    void onCameraFormatsInquired(String preview, String picture, String video);
  }

  void stop();

  boolean isCameraZoomSupported();

  void setZoom(int level);

  int getCurrentZoom();

  int getMaxZoom();

  boolean isCameraTorchSupported();

  int setFlash(boolean open);

  boolean isCameraExposurePositionSupported();

  void setMeteringAreas(float x, float y);

  boolean isCameraFocusSupported();

  boolean isCameraFaceDetectModeSupported();

  void setFocusAreas(float x, float y);

  void setFocusAndMeteringCallback(CameraVideoCapturer.AreaFocusCallback callback);

  /**
   * @param context context used to obtain the window service
   * @desc Returns the current display rotation in degrees.
   */
  static int getDeviceOrientation(Context context) {
    // Maps the Surface rotation constant of the default display to degrees. Any value outside the
    // four known constants falls through to 0.
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    switch (wm.getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_0:
        return 0;
      case Surface.ROTATION_90:
        return 90;
      case Surface.ROTATION_180:
        return 180;
      case Surface.ROTATION_270:
        return 270;
      default:
        return 0;
    }
  }

  /**
   * Given a raw texture garnered from SurfaceTexture, return a new TextureBuffer with a
   * transform matrix that is optionally flipped horizontally about the vertical axis and
   * rotated by the given angle.
   * 
   * @param buffer input for camera texture
   * @param mirror horizontally flipping the image
   * @param rotation rotation of image data
   */
  static VideoFrame.TextureBuffer createTextureBufferWithModifiedTransformMatrix(
      TextureBufferImpl buffer, boolean mirror, int rotation) {
    // The pre-calls compose in reverse when applied to a point. Each texture coordinate is first
    // shifted by -0.5, then rotated, then mirrored, then shifted back, so both operations pivot on
    // the texture centre (0.5, 0.5). For example, with mirror on and rotation 0, the corner (0,0)
    // becomes (-0.5,-0.5), then (0.5,-0.5), then (1,0). The output keeps the input width and
    // height.
    final Matrix transformMatrix = new Matrix();
    transformMatrix.preTranslate(0.5f, 0.5f);
    if (mirror) {
      transformMatrix.preScale(-1f, 1f);
    }
    transformMatrix.preRotate(rotation);
    transformMatrix.preTranslate(-0.5f, -0.5f);
    return buffer.applyTransformMatrix(transformMatrix, buffer.getWidth(), buffer.getHeight());
  }

  static String getExceptionDescription(Exception e) {
    // A null exception gives an empty string rather than a description.
    if (e == null) return "";
    return "{ class : " + e.getClass().toString() + ", messge : " + e.getMessage() + " }";
  }
}
