/*
 * Supplies the base CameraCapturer with a Camera1Enumerator built from the four capture options,
 * and builds each capture session through Camera1Session. The constructor also keeps those options
 * on the instance. createCameraSession resolves the camera name to an index and hands that index,
 * the options, the requested size and the frame rate to Camera1Session.create, which reports the
 * outcome through the supplied callback.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.Context;

import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.yunxin.lite.video.device.cameracapture.core.Camera1Session;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCapturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraSession;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;

public class Camera1Capturer extends CameraCapturer {

  public Camera1Capturer(
      String cameraName,
      CameraVideoCapturer.CameraEventsHandler eventsHandler,
      boolean captureToTexture,
      boolean cameraHQ,
      boolean cameraFpsUp,
      int cameraStabilizationMode) {
    super(
        cameraName,
        eventsHandler,
        new Camera1Enumerator(captureToTexture, cameraHQ, cameraFpsUp, cameraStabilizationMode));

    // Kept on the instance because each createCameraSession call passes these same values to the
    // session it creates.
    this.captureToTexture = captureToTexture;
    this.cameraHQ = cameraHQ;
    this.cameraFpsUp = cameraFpsUp;
    this.cameraStabilizationMode = cameraStabilizationMode;
  }

  @Override
  protected void createCameraSession(
      CameraSession.CreateSessionCallback createSessionCallback,
      CameraSession.Events events,
      Context applicationContext,
      SurfaceTextureHelper surfaceTextureHelper,
      String cameraName,
      int width,
      int height,
      int framerate) {
    // The index is looked up again for every session request, so cameraId matches the name of the
    // latest request.
    cameraId = Camera1Enumerator.getCameraIndex(cameraName);
    Camera1Session.create(
        createSessionCallback,
        events,
        captureToTexture,
        applicationContext,
        surfaceTextureHelper,
        cameraId,
        width,
        height,
        framerate,
        cameraHQ,
        cameraFpsUp,
        cameraStabilizationMode);
  }
}
