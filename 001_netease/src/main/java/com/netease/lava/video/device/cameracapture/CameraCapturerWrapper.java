/*
 * Picks one concrete camera capturer when constructed and forwards every capture, zoom, flash,
 * focus and recording call to it. The constructor settles the camera type: a device on the Camera2
 * blacklist is forced to Camera1, and otherwise the requested type is honoured. If building the
 * capturer throws, the exception is printed and the delegate stays null. From then on each method
 * does nothing or returns a fixed fallback value. The methods marked CalledByNative are entered
 * from native code, and the wrapper adds no call order of its own beyond what the chosen capturer
 * needs.
 */
package com.netease.lava.video.device.cameracapture;

import android.content.Context;
import android.media.MediaRecorder;

import com.netease.lava.api.Trace;
import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.video.device.cameracapture.core.CameraCapturer;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.video.device.cameracapture.core.CapturerObserver;
import com.netease.lava.webrtc.SurfaceTextureHelper;

import javax.annotation.Nullable;

public class CameraCapturerWrapper implements CameraVideoCapturer {
    private static final String TAG = "CameraCapturerWrapper";
    /**
     * Set once in the constructor and null if construction failed, which is why every method below
     * checks it first.
     */
    CameraCapturer cameraCapturer;

    @CalledByNative
    public CameraCapturerWrapper(
            Context applicationContext,
            int cameraType,
            boolean captureToTexture,
            boolean cameraHQ,
            String cameraName,
            @Nullable CameraEventsHandler eventsHandler) {
        // A local copy lets the blacklist override the request without changing the parameter; for
        // example, a request for type 2 on a blacklisted device becomes 1 and builds a
        // Camera1Capturer.
        int camType = cameraType;
        if (Camera2Enumerator.isCamera2BlackList()) {
            Trace.w(TAG,"Device in Camera2 BlackList, use Camera1!");
            camType = 1;
        }
        Trace.i(TAG,"choosing cameraType: " + camType);

        // Any exception from a capturer constructor is caught here, so the wrapper itself is still
        // created but holds no capturer, and native code gets an object whose calls are silently
        // ignored.
        try {
            // 1 = Camera1, 2 = Camera2, anything else picks Camera2 when supported
            switch (camType) {
                case 1:
                    cameraCapturer = new Camera1Capturer(cameraName, eventsHandler, captureToTexture, cameraHQ);
                    break;
                case 2:
                    cameraCapturer = new Camera2Capturer(
                            applicationContext, cameraName, eventsHandler, captureToTexture, cameraHQ);
                    break;
                default:
                    // For example, type 0 on a device without Camera2 support falls back to a
                    // Camera1Capturer.
                    if (Camera2Enumerator.isSupported(applicationContext)) {
                        cameraCapturer = new Camera2Capturer(
                                applicationContext, cameraName, eventsHandler, captureToTexture, cameraHQ);
                    } else {
                        cameraCapturer = new Camera1Capturer(cameraName, eventsHandler, captureToTexture, cameraHQ);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // CameraVideoCapturer interface
    @Override
    @CalledByNative
    public void initialize(@Nullable SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        // Skipping the call when there is no capturer means the observer passed in is never
        // attached.
        if (cameraCapturer != null) {
            cameraCapturer.initialize(surfaceTextureHelper, applicationContext, capturerObserver);
        }
    }

    @Override
    @CalledByNative
    public void startCapture(int width, int height, int framerate) {
        if (cameraCapturer != null) {
            cameraCapturer.startCapture(width, height, framerate);
        }
    }
    @Override
    @CalledByNative
    public void stopCapture()  {
        if (cameraCapturer != null) {
            cameraCapturer.stopCapture();
        }
    }
    @Override
    @CalledByNative
    public void changeCaptureFormat(int width, int height, int framerate) {
        if (cameraCapturer != null) {
            cameraCapturer.changeCaptureFormat(width, height, framerate);
        }
    }
    @Override
    @CalledByNative
    public void dispose() {
        if (cameraCapturer != null) {
            cameraCapturer.dispose();
        }
    }
    @Override
    @CalledByNative
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera(switchEventsHandler);
        }
    }
    @Override
    @CalledByNative
    public boolean isScreencast() {
        if (cameraCapturer != null) {
            return cameraCapturer.isScreencast();
        }
        // Reports a camera source, not a screencast, when there is no capturer.
        return false;
    }

    @Override
    @CalledByNative
    public void setZoom(int zoomValue) {
        if (cameraCapturer != null) {
            cameraCapturer.setZoom(zoomValue);
        }
    }

    @Override
    @CalledByNative
    public int getCurrentZoom() {
        if (cameraCapturer != null) {
            return cameraCapturer.getCurrentZoom();
        }
        // With no capturer, -1 is returned in place of a zoom level.
        return -1;
    }

    @Override
    @CalledByNative
    public int getMaxZoom() {
        if (cameraCapturer != null) {
            return cameraCapturer.getMaxZoom();
        }
        // The same -1 fallback is used for the maximum zoom.
        return -1;
    }

    @Override
    @CalledByNative
    public int setFlash(boolean flash) {
        if (cameraCapturer != null) {
            return cameraCapturer.setFlash(flash);
        }
        // The flash result code is -1 when no capturer exists.
        return -1;
    }

    @Override
    @CalledByNative
    public void setMeteringAreas(float eventX, float eventY) {
        if (cameraCapturer != null) {
            cameraCapturer.setMeteringAreas(eventX, eventY);
        }
    }

    @Override
    @CalledByNative
    public void setFocusAreas(float eventX, float eventY) {
        if (cameraCapturer != null) {
            cameraCapturer.setFocusAreas(eventX, eventY);
        }
    }

    @CalledByNative
    public void printStackTrace() {
        // Prints the capturer's own trace; it is separate from the constructor's exception print.
        if (cameraCapturer != null) {
            cameraCapturer.printStackTrace();
        }
    }

    @Override
    public boolean isCameraZoomSupported() {
        // These capability queries are not marked CalledByNative and answer false without a
        // capturer, so every feature then reads as unsupported.
        if (cameraCapturer != null) {
            return cameraCapturer.isCameraZoomSupported();
        }
        return false;
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (cameraCapturer != null) {
            return cameraCapturer.isCameraTorchSupported();
        }
        return false;
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        if (cameraCapturer != null) {
            return cameraCapturer.isCameraExposurePositionSupported();
        }
        return false;
    }

    @Override
    public boolean isCameraFocusSupported() {
        if (cameraCapturer != null) {
            return cameraCapturer.isCameraFocusSupported();
        }
        return false;
    }

    @Override
    public void setFocusAndMeteringCallback(AreaFocusCallback areaFocusCallback) {
        // The callback is dropped, not stored, when there is no capturer, so setting it before a
        // failed construction has no later effect.
        if (cameraCapturer != null) {
            cameraCapturer.setFocusAndMeteringCallback(areaFocusCallback);
        }
    }

    @Override
    public void addMediaRecorderToCamera(MediaRecorder mediaRecorder, MediaRecorderHandler resultHandler) {
        // Without a capturer the wrapper never calls resultHandler, so callers waiting on it get
        // no answer.
        if (cameraCapturer != null) {
            cameraCapturer.addMediaRecorderToCamera(mediaRecorder,resultHandler);
        }
    }

    @Override
    public void removeMediaRecorderFromCamera(MediaRecorderHandler resultHandler) {
        // Removal has the same rule: resultHandler is never called when no capturer exists.
        if (cameraCapturer != null) {
            cameraCapturer.removeMediaRecorderFromCamera(resultHandler);
        }
    }
}
