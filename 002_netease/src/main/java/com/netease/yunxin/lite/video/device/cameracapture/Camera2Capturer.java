/*
 * Runs capture on the camera2 path. The base capturer is handed a Camera2Enumerator for this
 * context, and each session it asks for is opened by Camera2Session in the stored texture mode.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.Context;

import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCapturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraSession;

/**
 * A capturer on a camera2 camera.
 */
public class Camera2Capturer extends CameraCapturer {
    private final Context context;

    public Camera2Capturer(Context context, String cameraName, CameraEventsHandler eventsHandler,
            boolean captureToTexture, boolean cameraHQ, boolean cameraFpsUp, int cameraStabilizationMode) {
        super(cameraName, eventsHandler, new Camera2Enumerator(context));
        this.context = context;
        this.captureToTexture = captureToTexture;
    }

    @Override
    protected void createCameraSession(CameraSession.CreateSessionCallback createSessionCallback,
            CameraSession.Events events, Context applicationContext, SurfaceTextureHelper surfaceTextureHelper,
            String cameraName, int width, int height, int framerate) {
        // The context given by the base capturer is preferred; the constructor's context is used
        // when that one is null.
        Camera2Session.create(createSessionCallback, events, applicationContext != null ? applicationContext : context,
                surfaceTextureHelper, captureToTexture, cameraName, width, height, framerate);
    }
}
