/*
 * Opens an android.hardware.Camera synchronously on the calling thread and sets the preview size
 * and fps range closest to the request, plus optional stabilization. It then starts the preview
 * into the SurfaceTexture or into three rotating NV21 byte buffers. Each create call reports to
 * the CreateSessionCallback once, and a camera that was opened but could not be configured is
 * released. The zoom, torch, focus and metering methods read the camera's parameters on each call.
 * Most of them check stopped first and then do nothing or answer false, 0 or NOTSUPPORT.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.SystemClock;

import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.NV21Buffer;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.VideoFrame;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A capture session on an android.hardware.Camera: preview at the size and frame rate closest to the
 * request, frames as NV21 buffers (or into the SurfaceTexture when capturing to texture), and the
 * zoom, torch, focus and metering controls.
 */
public class Camera1Session implements CameraSession {
    private static final String TAG = "Camera1Session";
    /**
     * Passed to AreaFocus as the area size for every focus and metering call.
     */
    private static final int FOCUS_AREA_SIZE = 100;

    private final Camera camera;
    private final Camera.CameraInfo info;
    private final Events events;
    private final Context context;
    private final AreaFocus areaFocus;
    private final int width;
    private final int height;
    /**
     * volatile because the preview callback and the buffer release read it; it is set before the
     * camera is released.
     */
    private volatile boolean stopped;

    private Camera1Session(Camera camera, Camera.CameraInfo info, Events events, Context context, int width, int height) {
        this.camera = camera;
        this.info = info;
        this.events = events;
        this.context = context;
        this.width = width;
        this.height = height;
        this.areaFocus = new AreaFocus(context);
        areaFocus.setCamera(camera);
    }

    public static void create(CreateSessionCallback callback, Events events, boolean captureToTexture,
            Context applicationContext, SurfaceTextureHelper surfaceTextureHelper, int cameraId, int width,
            int height, int framerate, boolean cameraHQ, boolean cameraFpsUp, int cameraStabilizationMode) {
        Logging.i(TAG, "create camera " + cameraId + ": " + width + "x" + height + "@" + framerate + ", texture: "
                + captureToTexture + ", HQ: " + cameraHQ + ", fpsUp: " + cameraFpsUp + ", stabilization: "
                + cameraStabilizationMode);
        events.onCameraOpening();
        Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            callback.onFailure(FailureType.ERROR, "open camera " + cameraId + " failed: " + e.getMessage(),
                    DeviceErrorType.CAMERA1_INIT_ERROR);
            return;
        }
        if (camera == null) {
            callback.onFailure(FailureType.ERROR, "no camera " + cameraId, DeviceErrorType.CAMERA1_NULL_ERROR);
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Camera1Session session;
        try {
            Camera.Parameters params = camera.getParameters();
            // When no sizes are supported, size is null and the requested dimensions are set
            // unchanged.
            Camera.Size size = closestSize(params.getSupportedPreviewSizes(), width, height);
            int previewWidth = size != null ? size.width : width;
            int previewHeight = size != null ? size.height : height;
            params.setPreviewSize(previewWidth, previewHeight);
            // Camera1 ranges are in thousandths of a frame, so 30 fps becomes 30000.
            int[] range = closestFpsRange(params.getSupportedPreviewFpsRange(), framerate * 1000, cameraFpsUp);
            if (range != null) {
                params.setPreviewFpsRange(range[0], range[1]);
            }
            if (cameraStabilizationMode != 0 && params.isVideoStabilizationSupported()) {
                params.setVideoStabilization(true);
            }
            camera.setParameters(params);
            // The session holds the size actually set, which fixes the NV21 buffer size and the
            // frame dimensions.
            session = new Camera1Session(camera, info, events, applicationContext, previewWidth, previewHeight);
            if (captureToTexture) {
                // Texture mode requires a non-null SurfaceTextureHelper.
                camera.setPreviewTexture(surfaceTextureHelper.getSurfaceTexture());
            } else {
                session.listenForBytes();
            }
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while configuring or starting releases the camera, so it is not left
            // open.
            camera.release();
            callback.onFailure(FailureType.ERROR, "start camera " + cameraId + " failed: " + e.getMessage(),
                    DeviceErrorType.CAMERA1_UPDATE_PARAM_ERROR);
            return;
        }
        callback.onDone(session);
    }

    private void listenForBytes() {
        // NV21 has a full Y plane plus quarter-size interleaved VU, so 640x480 needs 640*480*3/2 =
        // 460800 bytes.
        int frameSize = width * height * 3 / 2;
        // Only these three buffers circulate. While all of them are held by frames not yet
        // released, the camera has none to fill and drops preview frames.
        for (int i = 0; i < 3; i++) {
            camera.addCallbackBuffer(new byte[frameSize]);
        }
        camera.setPreviewCallbackWithBuffer((data, cam) -> {
            if (stopped) {
                return;
            }
            // The timestamp is when the callback runs, in milliseconds scaled to nanoseconds, not
            // the sensor time.
            long timestampNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            VideoFrame frame = new VideoFrame(new NV21Buffer(data, width, height, () -> {
                // Releasing the frame hands its buffer back for reuse, except after stop, when the
                // camera may already be released.
                if (!stopped) {
                    camera.addCallbackBuffer(data);
                }
            }), frameOrientation(), timestampNs);
            // The frame is released right after onFrameCaptured returns.
            events.onFrameCaptured(this, frame);
            frame.release();
        });
    }

    /** Rotation of the frames relative to the display, as for a Camera1 preview. */
    private int frameOrientation() {
        int rotation = CameraSession.getDeviceOrientation(context);
        // The same rule as in Camera2Session: front adds the rotation, back subtracts it. E.g.
        // back at 90 with rotation 270 gives (90-270+360)%360 = 180.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + rotation) % 360;
        }
        return (info.orientation - rotation + 360) % 360;
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // Distance is the sum of the width and height differences, and the first size with
                // the smallest distance wins. E.g. for 1280x720 an exact match scores 0, while
                // 1280x960 scores 240.
                int diff = Math.abs(s.width - width) + Math.abs(s.height - height);
                if (diff < bestDiff) {
                    best = s;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /** The range whose maximum is closest to the request; with fpsUp the one with the highest minimum among those. */
    private static int[] closestFpsRange(List<int[]> ranges, int fps, boolean fpsUp) {
        int[] best = null;
        if (ranges != null) {
            for (int[] r : ranges) {
                // The first range is taken without comparison. Later ones replace it only when
                // closer, or when tied and better by the minimum. E.g. [15000,30000] then
                // [30000,30000] for 30000: both differ by 0, so fpsUp picks [30000,30000], and
                // otherwise [15000,30000] stays.
                if (best == null) {
                    best = r;
                    continue;
                }
                int d = Math.abs(r[1] - fps);
                int bestD = Math.abs(best[1] - fps);
                if (d < bestD || (d == bestD && (fpsUp ? r[0] > best[0] : r[0] < best[0]))) {
                    best = r;
                }
            }
        }
        return best;
    }

    @Override
    public void stop() {
        if (stopped) {
            return;
        }
        // Set first so that byte callbacks and buffer returns stop touching the camera; the
        // callback is cleared before stopPreview and release.
        stopped = true;
        areaFocus.destory();
        camera.setPreviewCallbackWithBuffer(null);
        camera.stopPreview();
        camera.release();
        events.onCameraClosed(this);
    }

    @Override
    public boolean isCameraZoomSupported() {
        return !stopped && camera.getParameters().isZoomSupported();
    }

    @Override
    public void setZoom(int level) {
        if (!isCameraZoomSupported()) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        // The level is clamped to 0..max: with a maximum of 60, 75 becomes 60 and -3 becomes 0.
        params.setZoom(Math.max(0, Math.min(level, params.getMaxZoom())));
        camera.setParameters(params);
    }

    @Override
    public int getCurrentZoom() {
        return stopped ? 0 : camera.getParameters().getZoom();
    }

    @Override
    public int getMaxZoom() {
        return isCameraZoomSupported() ? camera.getParameters().getMaxZoom() : 0;
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (stopped) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public int setFlash(boolean open) {
        // Returns NOTSUPPORT when stopped or without torch mode, SUCCESS when the mode was
        // applied, and FAILURE when setParameters throws.
        if (!isCameraTorchSupported()) {
            return FlashStats.NOTSUPPORT;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            return FlashStats.SUCCESS;
        } catch (RuntimeException e) {
            Logging.w(TAG, "setFlash failed: " + e.getMessage());
            return FlashStats.FAILURE;
        }
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        return !stopped && camera.getParameters().getMaxNumMeteringAreas() > 0;
    }

    @Override
    public void setMeteringAreas(float x, float y) {
        if (!stopped) {
            // Metering and focus share AreaFocus; the last argument is true for metering and false
            // for focus.
            areaFocus.focusArea(x, y, FOCUS_AREA_SIZE, true);
        }
    }

    @Override
    public boolean isCameraFocusSupported() {
        return !stopped && camera.getParameters().getMaxNumFocusAreas() > 0;
    }

    @Override
    public boolean isCameraFaceDetectModeSupported() {
        return !stopped && camera.getParameters().getMaxNumDetectedFaces() > 0;
    }

    @Override
    public void setFocusAreas(float x, float y) {
        if (!stopped) {
            areaFocus.focusArea(x, y, FOCUS_AREA_SIZE, false);
        }
    }

    @Override
    public void setFocusAndMeteringCallback(CameraVideoCapturer.AreaFocusCallback callback) {
        // Stored even after stop, unlike the other controls.
        areaFocus.setFocusCallback(callback);
    }
}
