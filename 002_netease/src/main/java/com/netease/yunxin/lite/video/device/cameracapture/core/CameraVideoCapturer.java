package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.graphics.Rect;
import android.media.MediaRecorder;

/**
 * A camera as a video capturer, with the camera controls the engine drives.
 */
public interface CameraVideoCapturer extends VideoCapturer {

    /** Camera life-cycle events. */
    interface CameraEventsHandler {
        void onCameraError(String error, int operation, boolean isReleaseResult);

        void onCameraDisconnected(boolean status);

        void onCameraFreezed(String error);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();

        void onCameraFormatsInrequired(String deviceName, String vendorID, String productID, String deviceType);

        void onCameraReOpen(int retryCount);
    }

    /** The area that was focused or metered, null when it failed. */
    interface AreaFocusCallback {
        void focusArea(Rect focusRect);

        void exposureArea(Rect exposureRect);
    }

    /** Result of adding or removing a MediaRecorder. */
    interface MediaRecorderHandler {
        void onMediaRecorderSuccess();

        void onMediaRecorderError(String errorDescription);
    }

    void setZoom(int zoomValue);

    int getCurrentZoom();

    int getMaxZoom();

    /** One of CameraSession.FlashStats. */
    int setFlash(boolean on);

    void setMeteringAreas(float x, float y);

    void setFocusAreas(float x, float y);

    void printStackTrace();

    boolean isCameraZoomSupported();

    boolean isCameraTorchSupported();

    boolean isCameraExposurePositionSupported();

    boolean isCameraFocusSupported();

    void setFocusAndMeteringCallback(AreaFocusCallback callback);

    void addMediaRecorderToCamera(MediaRecorder mediaRecorder, MediaRecorderHandler resultHandler);

    void removeMediaRecorderFromCamera(MediaRecorderHandler resultHandler);
}
