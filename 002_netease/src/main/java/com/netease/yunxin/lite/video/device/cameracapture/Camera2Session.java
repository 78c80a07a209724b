/*
 * Opens a camera2 device asynchronously and, once it is open, builds a session that streams a
 * repeating TEMPLATE_RECORD request into one surface. That surface is the SurfaceTexture when
 * capturing to texture; otherwise it is an ImageReader whose YUV images are copied into I420
 * frames. Every camera callback runs on one handler, taken from the SurfaceTextureHelper when one
 * is present. Failures before the repeating request starts go to the CreateSessionCallback; a
 * disconnect or error after that stops the session and goes to Events. stop may be called
 * repeatedly, and only the first call closes anything.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.view.Surface;

import com.netease.lava.webrtc.JavaI420Buffer;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraSession;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;

import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * A capture session on a camera2 camera: a repeating preview request into the SurfaceTexture (when
 * capturing to texture) or an ImageReader whose YUV images become I420 frames. Zoom, torch, focus and
 * metering are not driven through camera2 here.
 */
class Camera2Session implements CameraSession {
    private static final String TAG = "Camera2Session";

    private final Events events;
    private final CameraDevice device;
    private final ImageReader reader;
    private final Context context;
    private int sensorOrientation;
    private boolean frontFacing;
    /**
     * Set in onConfigured; it stays null if configuring fails, which stop checks.
     */
    private CameraCaptureSession captureSession;
    private Surface textureSurface;
    /**
     * True only after the repeating request is accepted. It decides whether a later disconnect or
     * error counts as a failure to create or as an event on a running session.
     */
    private boolean started;
    /**
     * volatile because deliver reads it. stop sets it first, so frames still arriving are dropped
     * and a second stop returns at once.
     */
    private volatile boolean stopped;

    private Camera2Session(Events events, CameraDevice device, ImageReader reader, Context context) {
        this.events = events;
        this.device = device;
        this.reader = reader;
        this.context = context;
    }

    static void create(CreateSessionCallback callback, Events events, Context context,
            SurfaceTextureHelper surfaceTextureHelper, boolean captureToTexture, String cameraId, int width,
            int height, int framerate) {
        events.onCameraOpening();
        // Falls back to the calling thread's looper, then to the main looper, so callbacks have a
        // thread even without a SurfaceTextureHelper.
        Handler handler = surfaceTextureHelper != null ? surfaceTextureHelper.getHandler()
                : new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                private Camera2Session session;

                @Override
                public void onOpened(CameraDevice device) {
                    // Up to three images may be held at once. The listener takes only the latest,
                    // so older queued images are dropped when frames are consumed slowly.
                    ImageReader reader = captureToTexture ? null
                            : ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 3);
                    session = new Camera2Session(events, device, reader, context);
                    session.start(callback, manager, cameraId, surfaceTextureHelper, width, height, framerate, handler);
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    // Once started, the session itself is stopped and reported as disconnected.
                    // Before that, only the device is closed and creation is reported as failed.
                    if (session != null && session.started) {
                        session.stop();
                        events.onCameraDisconnected(session);
                        return;
                    }
                    device.close();
                    callback.onFailure(FailureType.DISCONNECTED, "camera " + cameraId + " disconnected",
                            DeviceErrorType.CAMERA2_INIT_ERROR);
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    if (session != null && session.started) {
                        session.stop();
                        events.onCameraError(session, "camera " + cameraId + " error " + error,
                                DeviceErrorType.CAMERA2_INIT_ERROR.getCode());
                        return;
                    }
                    device.close();
                    callback.onFailure(FailureType.ERROR, "camera " + cameraId + " error " + error,
                            DeviceErrorType.CAMERA2_INIT_ERROR);
                }
            }, handler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // openCamera can throw synchronously, e.g. for an unknown id or a missing camera
            // permission. These become a creation failure without any state callback.
            callback.onFailure(FailureType.ERROR, "open camera " + cameraId + " failed: " + e.getMessage(),
                    DeviceErrorType.CAMERA2_INIT_ERROR);
        }
    }

    private void start(CreateSessionCallback callback, CameraManager manager, String cameraId,
            SurfaceTextureHelper surfaceTextureHelper, int width, int height, int framerate, Handler handler) {
        Surface surface;
        if (reader != null) {
            // With an ImageReader, each new image goes to deliver on the handler. In texture mode,
            // frames go to the SurfaceTexture, sized to the request, instead.
            reader.setOnImageAvailableListener(r -> deliver(r.acquireLatestImage()), handler);
            surface = reader.getSurface();
        } else {
            // Texture mode needs a non-null SurfaceTextureHelper; its texture size is set before
            // the surface is wrapped.
            surfaceTextureHelper.setTextureSize(width, height);
            textureSurface = new Surface(surfaceTextureHelper.getSurfaceTexture());
            surface = textureSurface;
        }
        try {
            CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            request.addTarget(surface);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            // Orientation and facing are read once here for frameOrientation, and the Integer
            // values are unboxed.
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            frontFacing = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
            Range<Integer> fps = fpsRange(characteristics, framerate);
            // When no fps ranges are reported, the request keeps the template's default frame
            // rate.
            if (fps != null) {
                request.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fps);
            }
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    captureSession = session;
                    try {
                        // No capture listener is passed; images arrive only through the reader or
                        // the texture surface.
                        session.setRepeatingRequest(request.build(), null, handler);
                        started = true;
                        callback.onDone(Camera2Session.this);
                    } catch (CameraAccessException | IllegalStateException e) {
                        // stop closes the device, reader and surface before the failure is
                        // reported, so a failed start leaves nothing open.
                        stop();
                        callback.onFailure(FailureType.ERROR, "start capture failed: " + e.getMessage(),
                                DeviceErrorType.CAMERA2_START_CAP_ERROR);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    stop();
                    callback.onFailure(FailureType.ERROR, "configure session failed",
                            DeviceErrorType.CAMERA2_CONFIGURE_SESSION_ERROR);
                }
            }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            stop();
            callback.onFailure(FailureType.ERROR, "create session failed: " + e.getMessage(),
                    DeviceErrorType.CAMERA2_CREATE_SESSION_ERROR);
        }
    }

    /** The available range whose upper end is closest to the request (fps). */
    private static Range<Integer> fpsRange(CameraCharacteristics c, int framerate) {
        // Camera2 gives whole frames per second, so framerate is compared directly. Ties keep the
        // first listed range: with [15,30] and [30,30] and a request of 24, both differ by 6 and
        // [15,30] stays.
        Range<Integer>[] ranges = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> best = null;
        if (ranges != null) {
            for (Range<Integer> r : ranges) {
                if (best == null || Math.abs(r.getUpper() - framerate) < Math.abs(best.getUpper() - framerate)) {
                    best = r;
                }
            }
        }
        return best;
    }

    /** Copies the YUV planes of the image into an I420 frame. */
    private void deliver(Image image) {
        if (image == null) {
            return;
        }
        try {
            // Checked inside the try so that an image arriving after stop is still closed, which
            // returns its slot to the reader.
            if (stopped) {
                return;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            JavaI420Buffer buffer = JavaI420Buffer.allocate(w, h);
            Image.Plane[] planes = image.getPlanes();
            copyPlane(planes[0], buffer.getDataY(), w, h);
            // Chroma planes are half size rounded up: 641x481 gives 321x241 for U and V.
            copyPlane(planes[1], buffer.getDataU(), (w + 1) / 2, (h + 1) / 2);
            copyPlane(planes[2], buffer.getDataV(), (w + 1) / 2, (h + 1) / 2);
            VideoFrame frame = new VideoFrame(buffer, frameOrientation(), image.getTimestamp());
            // The timestamp is the image's own, in nanoseconds. The frame is released right after
            // onFrameCaptured returns.
            events.onFrameCaptured(this, frame);
            frame.release();
        } finally {
            image.close();
        }
    }

    /** Rotation of the frames relative to the display, as in Camera1Session. */
    private int frameOrientation() {
        // A front camera adds the display rotation and a back camera subtracts it. E.g. a back
        // sensor at 90 with rotation 90 gives 0; a front one at 270 with rotation 90 gives
        // (270+90)%360 = 0.
        int rotation = CameraSession.getDeviceOrientation(context);
        if (frontFacing) {
            return (sensorOrientation + rotation) % 360;
        }
        return (sensorOrientation - rotation + 360) % 360;
    }

    private static void copyPlane(Image.Plane plane, ByteBuffer dst, int width, int height) {
        ByteBuffer src = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        // Reads by absolute index so that both strides are honoured. A pixelStride of 2, as with
        // interleaved chroma, takes every other byte, and row padding beyond width is skipped. dst
        // is filled by relative puts in row order.
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                dst.put(src.get(r * rowStride + c * pixelStride));
            }
        }
    }

    @Override
    public void stop() {
        if (stopped) {
            return;
        }
        // The capture session, device, reader and texture surface are closed in that order before
        // onCameraClosed is sent.
        stopped = true;
        if (captureSession != null) {
            captureSession.close();
        }
        device.close();
        if (reader != null) {
            reader.close();
        }
        if (textureSurface != null) {
            textureSurface.release();
        }
        Logging.i(TAG, "camera " + device.getId() + " closed");
        events.onCameraClosed(this);
    }

    /**
     * This session reports no zoom, torch, focus, metering or face detection support. The setters
     * below do nothing, and setFlash answers NOTSUPPORT.
     */
    @Override
    public boolean isCameraZoomSupported() {
        return false;
    }

    @Override
    public void setZoom(int level) {
    }

    @Override
    public int getCurrentZoom() {
        return 0;
    }

    @Override
    public int getMaxZoom() {
        return 0;
    }

    @Override
    public boolean isCameraTorchSupported() {
        return false;
    }

    @Override
    public int setFlash(boolean open) {
        return FlashStats.NOTSUPPORT;
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        return false;
    }

    @Override
    public void setMeteringAreas(float x, float y) {
    }

    @Override
    public boolean isCameraFocusSupported() {
        return false;
    }

    @Override
    public boolean isCameraFaceDetectModeSupported() {
        return false;
    }

    @Override
    public void setFocusAreas(float x, float y) {
    }

    @Override
    public void setFocusAndMeteringCallback(CameraVideoCapturer.AreaFocusCallback callback) {
    }
}
