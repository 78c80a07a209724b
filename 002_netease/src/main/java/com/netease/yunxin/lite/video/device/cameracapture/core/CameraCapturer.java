/*
 * Runs one camera session at a time for a video capturer. initialize must run first, because it
 * supplies the capture-thread handler, the context and the observer. startCapture marks capture as
 * requested and posts session creation to that thread. The session reports back through
 * createSessionCallback, and its frames and events flow through sessionEvents to the capturer
 * observer and the events handler. stopCapture clears the request and the current session, then
 * stops it. Each camera control reads currentSession once and answers 0, FAILURE or false when no
 * session is open.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.VideoFrame;

/**
 * Base of the camera capturers: opens a camera session of the subclass's kind on the capture thread,
 * hands its frames to the capturer observer and its events to the events handler, and forwards the
 * camera controls to the open session.
 */
public abstract class CameraCapturer implements CameraVideoCapturer {
    private static final String TAG = "CameraCapturer";

    private final String cameraName;
    private final CameraEventsHandler eventsHandler;

    protected boolean captureToTexture;
    protected boolean cameraHQ;
    protected boolean cameraFpsUp;
    protected int cameraStabilizationMode;
    protected int cameraId;

    private Context applicationContext;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    /**
     * Stays null when initialize got no SurfaceTextureHelper; post then runs work inline on the
     * calling thread.
     */
    private Handler cameraThreadHandler;
    /**
     * Written on the capture thread in onDone, read and cleared from caller threads. Every control
     * copies it to a local once, so a concurrent stopCapture cannot null it between the check and
     * the call.
     */
    private volatile CameraSession currentSession;
    /**
     * Checked in onDone, so a session that finishes opening after stopCapture is stopped at once
     * instead of being kept.
     */
    private volatile boolean captureRequested;
    /**
     * Reset by each startCapture, so every start raises onFirstFrameAvailable once.
     */
    private boolean firstFrame;
    /**
     * Kept so that a session opened later still receives the callback in onDone.
     */
    private AreaFocusCallback areaFocusCallback;

    public CameraCapturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator cameraEnumerator) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    protected abstract void createCameraSession(CameraSession.CreateSessionCallback createSessionCallback,
            CameraSession.Events events, Context applicationContext, SurfaceTextureHelper surfaceTextureHelper,
            String cameraName, int width, int height, int framerate);

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        this.applicationContext = applicationContext;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
        this.cameraThreadHandler = surfaceTextureHelper != null ? surfaceTextureHelper.getHandler() : null;
    }

    /**
     * Runs the task on the capture thread when there is one, otherwise synchronously on the
     * caller.
     */
    private void post(Runnable r) {
        if (cameraThreadHandler != null) {
            cameraThreadHandler.post(r);
        } else {
            r.run();
        }
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        Logging.i(TAG, "startCapture: " + width + "x" + height + "@" + framerate + ", camera: " + cameraName);
        // Both flags are set before posting. With an inline post the session can complete inside
        // this call, and onDone must already see captureRequested as true.
        firstFrame = true;
        captureRequested = true;
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        // Width, height and framerate are captured by the lambda and reach the subclass's session
        // factory unchanged.
        post(() -> createCameraSession(createSessionCallback, sessionEvents, applicationContext,
                surfaceTextureHelper, cameraName, width, height, framerate));
    }

    private final CameraSession.CreateSessionCallback createSessionCallback = new CameraSession.CreateSessionCallback() {
        @Override
        public void onDone(CameraSession session) {
            // The open finished after stopCapture, so the session is released rather than
            // published.
            if (!captureRequested) {
                session.stop();
                return;
            }
            currentSession = session;
            if (areaFocusCallback != null) {
                session.setFocusAndMeteringCallback(areaFocusCallback);
            }
            if (capturerObserver != null) {
                capturerObserver.onCapturerStarted(true);
            }
        }

        @Override
        public void onFailure(CameraSession.FailureType failureType, String error,
                CameraSession.DeviceErrorType deviceErrorType) {
            Logging.e(TAG, "camera session failed: " + failureType + ", " + error);
            if (capturerObserver != null) {
                capturerObserver.onCapturerStarted(false);
            }
            if (eventsHandler != null) {
                // A disconnect goes to onCameraDisconnected(true). Every other failure goes to
                // onCameraError with the device error's code, or 0 when there is none.
                if (failureType == CameraSession.FailureType.DISCONNECTED) {
                    eventsHandler.onCameraDisconnected(true);
                } else {
                    eventsHandler.onCameraError(error, deviceErrorType == null ? 0 : deviceErrorType.getCode(), false);
                }
            }
        }

        @Override
        public void onOpening(CameraSession cameraSession) {
        }
    };

    private final CameraSession.Events sessionEvents = new CameraSession.Events() {
        @Override
        public void onCameraOpening() {
        }

        @Override
        public void onCameraError(CameraSession session, String error, int errorCode) {
            if (eventsHandler != null) {
                eventsHandler.onCameraError(error, errorCode, false);
            }
        }

        @Override
        public void onCameraDisconnected(CameraSession session) {
            if (eventsHandler != null) {
                eventsHandler.onCameraDisconnected(true);
            }
        }

        @Override
        public void onCameraClosed(CameraSession session) {
            if (eventsHandler != null) {
                eventsHandler.onCameraClosed();
            }
        }

        @Override
        public void onFrameCaptured(CameraSession session, VideoFrame frame) {
            // Only the first frame after startCapture notifies the handler; every frame goes to
            // the observer.
            if (firstFrame) {
                firstFrame = false;
                if (eventsHandler != null) {
                    eventsHandler.onFirstFrameAvailable();
                }
            }
            if (capturerObserver != null) {
                capturerObserver.onFrameCaptured(frame);
            }
        }

        @Override
        public void onCameraFormatsInquired(String preview, String picture, String video) {
            Logging.i(TAG, "camera formats: preview " + preview + ", picture " + picture + ", video " + video);
        }
    };

    @Override
    public void stopCapture() {
        Logging.i(TAG, "stopCapture, camera: " + cameraName);
        captureRequested = false;
        // The session is copied and then cleared, so controls see no session from here on. If stop
        // comes before the session opened, only the request is cleared, onDone later stops that
        // session, and onCapturerStopped is not called.
        CameraSession session = currentSession;
        currentSession = null;
        if (session != null) {
            session.stop();
            if (capturerObserver != null) {
                capturerObserver.onCapturerStopped();
            }
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        // Changing the format closes the session and opens a new one at the new size and rate.
        stopCapture();
        startCapture(width, height, framerate);
    }

    @Override
    public void dispose() {
        // Disposing only stops capture; the fields set by initialize stay.
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void setZoom(int zoomValue) {
        CameraSession session = currentSession;
        if (session != null) {
            session.setZoom(zoomValue);
        }
    }

    @Override
    public int getCurrentZoom() {
        CameraSession session = currentSession;
        // Answers 0 when no session is open.
        return session != null ? session.getCurrentZoom() : 0;
    }

    @Override
    public int getMaxZoom() {
        CameraSession session = currentSession;
        return session != null ? session.getMaxZoom() : 0;
    }

    @Override
    public int setFlash(boolean on) {
        CameraSession session = currentSession;
        // Answers CameraSession.FlashStats.FAILURE when no session is open.
        return session != null ? session.setFlash(on) : CameraSession.FlashStats.FAILURE;
    }

    @Override
    public void setMeteringAreas(float x, float y) {
        CameraSession session = currentSession;
        if (session != null) {
            session.setMeteringAreas(x, y);
        }
    }

    @Override
    public void setFocusAreas(float x, float y) {
        CameraSession session = currentSession;
        if (session != null) {
            session.setFocusAreas(x, y);
        }
    }

    /** Logs where the camera thread is. */
    @Override
    public void printStackTrace() {
        if (cameraThreadHandler == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("camera thread stack:");
        // Reads the stack of the thread that runs the handler's looper, which is the capture
        // thread.
        for (StackTraceElement e : cameraThreadHandler.getLooper().getThread().getStackTrace()) {
            sb.append("\n  ").append(e);
        }
        Logging.i(TAG, sb.toString());
    }

    @Override
    public boolean isCameraZoomSupported() {
        CameraSession session = currentSession;
        return session != null && session.isCameraZoomSupported();
    }

    @Override
    public boolean isCameraTorchSupported() {
        CameraSession session = currentSession;
        return session != null && session.isCameraTorchSupported();
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        CameraSession session = currentSession;
        return session != null && session.isCameraExposurePositionSupported();
    }

    @Override
    public boolean isCameraFocusSupported() {
        CameraSession session = currentSession;
        return session != null && session.isCameraFocusSupported();
    }

    @Override
    public void setFocusAndMeteringCallback(AreaFocusCallback callback) {
        // Stored even with no open session, so the next session gets it in onDone.
        areaFocusCallback = callback;
        CameraSession session = currentSession;
        if (session != null) {
            session.setFocusAndMeteringCallback(callback);
        }
    }

    /** Recording from the capture session is not offered. */
    @Override
    public void addMediaRecorderToCamera(MediaRecorder mediaRecorder, MediaRecorderHandler resultHandler) {
        // Always reports an error and never success; resultHandler must not be null.
        resultHandler.onMediaRecorderError("MediaRecorder is not supported by " + cameraName);
    }

    @Override
    public void removeMediaRecorderFromCamera(MediaRecorderHandler resultHandler) {
        resultHandler.onMediaRecorderError("MediaRecorder is not supported by " + cameraName);
    }
}
